/*
 * Connects the list and refresh layout of HZTaskFragment to its fields, and clears them again on
 * unbind. The constructor looks each id up in the inflated source view and assigns it to the
 * fragment, failing when a view is missing or of the wrong type.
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

public class HZTaskFragment_ViewBinding implements Unbinder {
  private HZTaskFragment target;

  @UiThread
  public HZTaskFragment_ViewBinding(HZTaskFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.srlTaskRefresh = Utils.findRequiredViewAsType(source, R.id.srl_taskRefresh, "field 'srlTaskRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HZTaskFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.srlTaskRefresh = null;
  }
}
