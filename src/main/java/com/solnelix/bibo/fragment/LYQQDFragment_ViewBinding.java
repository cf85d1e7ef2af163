/*
 * Butter Knife binding for LYQQDFragment. It assigns the sign-in list and its refresh layout from
 * the inflated view, throwing if a required view is missing or mistyped. unbind nulls both fields.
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

public class LYQQDFragment_ViewBinding implements Unbinder {
  private LYQQDFragment target;

  @UiThread
  public LYQQDFragment_ViewBinding(LYQQDFragment target, View source) {
    this.target = target;

    target.lyqSignRv = Utils.findRequiredViewAsType(source, R.id.lyq_sign_rv, "field 'lyqSignRv'", RecyclerView.class);
    target.mLyqSignRefresh = Utils.findRequiredViewAsType(source, R.id.lyq_sign_refresh, "field 'mLyqSignRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LYQQDFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyqSignRv = null;
    target.mLyqSignRefresh = null;
  }
}
