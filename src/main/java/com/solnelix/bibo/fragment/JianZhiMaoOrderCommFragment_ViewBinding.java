/*
 * Finds the order list and refresh layout by id in the inflated view and assigns them to the
 * fragment's fields; unbind clears these references again.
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

public class JianZhiMaoOrderCommFragment_ViewBinding implements Unbinder {
  private JianZhiMaoOrderCommFragment target;

  @UiThread
  public JianZhiMaoOrderCommFragment_ViewBinding(JianZhiMaoOrderCommFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type than the field.
    target.rvJzmOrder = Utils.findRequiredViewAsType(source, R.id.rv_jzm_order, "field 'rvJzmOrder'", RecyclerView.class);
    target.taskRefresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'taskRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianZhiMaoOrderCommFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJzmOrder = null;
    target.taskRefresh = null;
  }
}
