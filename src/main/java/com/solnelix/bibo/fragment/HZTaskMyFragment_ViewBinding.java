/*
 * Connects the order list and refresh layout of HZTaskMyFragment to its fields and clears them on
 * unbind. Each id is looked up in the inflated source view; a missing view or one of the wrong
 * type makes the lookup fail instead of leaving the field null.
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

public class HZTaskMyFragment_ViewBinding implements Unbinder {
  private HZTaskMyFragment target;

  @UiThread
  public HZTaskMyFragment_ViewBinding(HZTaskMyFragment target, View source) {
    this.target = target;

    target.rvHzOrder = Utils.findRequiredViewAsType(source, R.id.rv_hz_order, "field 'rvHzOrder'", RecyclerView.class);
    target.hzTaskRefresh = Utils.findRequiredViewAsType(source, R.id.hz_task_refresh, "field 'hzTaskRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HZTaskMyFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHzOrder = null;
    target.hzTaskRefresh = null;
  }
}
