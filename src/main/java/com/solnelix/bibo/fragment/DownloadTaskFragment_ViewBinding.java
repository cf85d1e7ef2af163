/*
 * Binds DownloadTaskFragment's list and empty-tip views from the inflated layout, throwing if
 * either id is missing, and clears both fields on unbind.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class DownloadTaskFragment_ViewBinding implements Unbinder {
  private DownloadTaskFragment target;

  @UiThread
  public DownloadTaskFragment_ViewBinding(DownloadTaskFragment target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ll_no_tip = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'll_no_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadTaskFragment target = this.target;
    // A second unbind throws, because the target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.ll_no_tip = null;
  }
}
