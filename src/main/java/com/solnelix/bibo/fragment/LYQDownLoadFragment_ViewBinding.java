/*
 * Butter Knife binding for LYQDownLoadFragment. The constructor finds the task list and its
 * refresh layout in the inflated view and assigns them to the fragment's fields, throwing if
 * either view is missing or of the wrong type. unbind clears both fields.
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

public class LYQDownLoadFragment_ViewBinding implements Unbinder {
  private LYQDownLoadFragment target;

  @UiThread
  public LYQDownLoadFragment_ViewBinding(LYQDownLoadFragment target, View source) {
    this.target = target;

    target.lyqDownloadRv = Utils.findRequiredViewAsType(source, R.id.lyq_download_rv, "field 'lyqDownloadRv'", RecyclerView.class);
    target.mLyqDownloadRefresh = Utils.findRequiredViewAsType(source, R.id.lyq_download_refresh, "field 'mLyqDownloadRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LYQDownLoadFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws. Each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyqDownloadRv = null;
    target.mLyqDownloadRefresh = null;
  }
}
