/*
 * Connects OrderDetailActivity to its layout through ButterKnife. The constructor looks up every
 * annotated view by id, casts it to the field's type and assigns it. It attaches a debouncing
 * listener that forwards to onViewClicked on four views: the back icon, the no-data tip, the copy
 * text and the action button. Those four views are also kept in private fields so unbind can
 * detach their listeners. unbind nulls every field of the activity and then the listeners, and it
 * may run only once.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view7f090128;

  private View view7f09012a;

  private View view7f0902e3;

  private View view7f09005b;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderSalerStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_saler_status, "field 'tvOrderSalerStatus'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090128 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_sendTime, "field 'tvSendTime'", TextView.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goodsMoney, "field 'tvGoodsMoney'", TextView.class);
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vipDiscount, "field 'tvVipDiscount'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_realPrice, "field 'tvRealPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvNoTip = Utils.findRequiredViewAsType(source, R.id.tv_no_tip, "field 'tvNoTip'", TextView.class);
    // The tip is both a field, whose visibility the activity toggles, and a click target, which is
    // how a tap on it retries loading.
    view = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'llNoTip' and method 'onViewClicked'");
    target.llNoTip = Utils.castView(view, R.id.ll_no_tip, "field 'llNoTip'", LinearLayout.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.iv_shopImg, "field 'shopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.iv_shopName, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // The action button is cast to TextView, matching the field's declared type, so the layout
    // view must be a TextView or a subclass of it.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_sendTime, "field 'llSendTime'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is cleared first, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderSalerStatus = null;
    target.ivCar = null;
    target.rvGoods = null;
    target.ivBack = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvSendTime = null;
    target.tvKd = null;
    target.tvGoodsMoney = null;
    target.tvVipDiscount = null;
    target.tvRealPrice = null;
    target.tvTotalPrice = null;
    target.tvNoTip = null;
    target.llNoTip = null;
    target.shopImg = null;
    target.shopName = null;
    target.tvCopy = null;
    target.btnConfirm = null;
    target.llExpress = null;
    target.llSendTime = null;
    target.rlBottom = null;

    // The anonymous listeners capture the activity, so removing them from the kept views drops
    // those references.
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
  }
}
