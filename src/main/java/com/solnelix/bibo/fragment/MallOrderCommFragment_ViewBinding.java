/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout by id from the inflated view, failing
 * if either is missing or of the wrong type. unbind clears both fields and nulls the target, so a
 * second unbind throws IllegalStateException.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;

public class MallOrderCommFragment_ViewBinding implements Unbinder {
  private MallOrderCommFragment target;

  @UiThread
  public MallOrderCommFragment_ViewBinding(MallOrderCommFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'orderRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderCommFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.orderRefresh = null;
  }
}
