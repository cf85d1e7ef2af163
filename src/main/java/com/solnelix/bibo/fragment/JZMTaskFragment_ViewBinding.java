/*
 * Finds the task list and refresh layout by id in the inflated view and assigns them to the
 * fragment; unbind clears them again.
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

public class JZMTaskFragment_ViewBinding implements Unbinder {
  private JZMTaskFragment target;

  @UiThread
  public JZMTaskFragment_ViewBinding(JZMTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.srlTaskRefresh = Utils.findRequiredViewAsType(source, R.id.srl_taskRefresh, "field 'srlTaskRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JZMTaskFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.srlTaskRefresh = null;
  }
}
