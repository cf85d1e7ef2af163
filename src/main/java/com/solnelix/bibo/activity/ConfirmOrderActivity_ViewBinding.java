/*
 * Binds ConfirmOrderActivity's annotated fields to views found under a root view and routes taps
 * on four of them to onViewClicked. Views that have a click handler are looked up with
 * findRequiredView, cast, and kept in a private view field so the listener can be removed later.
 * Display-only views are found and cast in one step with findRequiredViewAsType. unbind clears all
 * nineteen activity fields and the four listeners, and may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

/**
 * 确认订单
 */

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated call
   * is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Holds the back-arrow view so unbind can detach its click listener; the other three view fields
   * do the same for their own views.
   */
  private View view2131297195;

  private View view2131296370;

  private View view2131297063;

  private View view2131296376;

  /**
   * Searches from the decor view, so setContentView must have run before this constructor.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing and castView fails if the view is not the
    // declared type; both failure messages name the field.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by getId. The
    // debouncing base ignores a repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    // Every id here must exist in the inflated layout; a missing one stops binding with an
    // exception that names the field.
    target.rvConfirmGoods = Utils.findRequiredViewAsType(source, R.id.rv_confirm_goods, "field 'rvConfirmGoods'", RecyclerView.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirmOrder, "field 'btnConfirmOrder' and method 'onViewClicked'");
    target.btnConfirmOrder = Utils.castView(view, R.id.btn_confirmOrder, "field 'btnConfirmOrder'", TextView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goodsCount, "field 'tvGoodsCount'", TextView.class);
    // Both the address block and the no-address button open the address manager through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rv_addressParent, "field 'addressParent' and method 'onViewClicked'");
    target.addressParent = Utils.castView(view, R.id.rv_addressParent, "field 'addressParent'", RelativeLayout.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_noAddress, "field 'btnNoAddress' and method 'onViewClicked'");
    target.btnNoAddress = Utils.castView(view, R.id.btn_noAddress, "field 'btnNoAddress'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addUserName = Utils.findRequiredViewAsType(source, R.id.tv_addUserName, "field 'addUserName'", TextView.class);
    target.addUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_addUserPhone, "field 'addUserPhone'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.rvConfirmGoods = null;
    target.rlContact = null;
    target.tvAddress = null;
    target.tvOriginPrice = null;
    target.tvVipPrice = null;
    target.tvTotalPrice = null;
    target.tvRealPrice = null;
    target.btnConfirmOrder = null;
    target.llBottom = null;
    target.tvGoodsCount = null;
    target.addressParent = null;
    target.btnNoAddress = null;
    target.addUserName = null;
    target.addUserPhone = null;

    // Listeners are detached after the fields are cleared; both steps release references from the
    // views back to the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
