/*
 * Binds MallCartFragment's annotated fields and click method to the views under a given root, and
 * undoes that binding. The constructor finds each required id, casts it to the field's type and
 * stores it on the fragment. For the back, manage and submit views it also keeps the view and
 * installs a listener that forwards clicks to onViewClicked. unbind works once only: it throws if
 * the target is already cleared, then nulls every field and removes the three listeners.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class MallCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the already-cleared flag.
   */
  private MallCartFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View backView;
  private View managerView;
  private View submitView;

  @UiThread
  public MallCartFragment_ViewBinding(MallCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message uses this description naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_cart_back, "field 'ivCartBack' and method 'onViewClicked'");
    target.ivCartBack = Utils.castView(view, R.id.iv_cart_back, "field 'ivCartBack'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked with
    // the clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For fields without a click handler, lookup and cast are done in one call.
    target.tvCartTitle = Utils.findRequiredViewAsType(source, R.id.tv_cart_title, "field 'tvCartTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_manager, "field 'tvCartManager' and method 'onViewClicked'");
    target.tvCartManager = Utils.castView(view, R.id.tv_cart_manager, "field 'tvCartManager'", TextView.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.flGoods = Utils.findRequiredViewAsType(source, R.id.fl_goods, "field 'flGoods'", FrameLayout.class);
    target.rvCartRecommend = Utils.findRequiredViewAsType(source, R.id.rv_cart_recommend, "field 'rvCartRecommend'", RecyclerView.class);
    target.cartEmpty = Utils.findRequiredViewAsType(source, R.id.tv_cart_empty, "field 'cartEmpty'", TextView.class);
    target.cartSubmit = Utils.findRequiredViewAsType(source, R.id.rl_cart_submit, "field 'cartSubmit'", RelativeLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.cb_checkAll, "field 'checkAll'", CheckBox.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'totalPrice'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice_txt, "field 'totalPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any second call fails at the check above.
    this.target = null;

    target.ivCartBack = null;
    target.tvCartTitle = null;
    target.tvCartManager = null;
    target.tvGoodsCount = null;
    target.rvGoods = null;
    target.flGoods = null;
    target.rvCartRecommend = null;
    target.cartEmpty = null;
    target.cartSubmit = null;
    target.checkAll = null;
    target.totalPrice = null;
    target.totalPriceText = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from keeping the cleared target reachable through the
    // click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
