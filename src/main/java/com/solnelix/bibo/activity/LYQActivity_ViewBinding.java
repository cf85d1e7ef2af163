/*
 * Assigns LYQActivity's tab layout and view pager from its layout, and clears both on unbind. No
 * click listeners are involved, so unbind only nulls the two fields. The one-argument constructor
 * searches from the window's decor view.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;

public class LYQActivity_ViewBinding implements Unbinder {
  private LYQActivity target;

  @UiThread
  public LYQActivity_ViewBinding(LYQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LYQActivity_ViewBinding(LYQActivity target, View source) {
    this.target = target;

    target.lqyTaskTablayout = Utils.findRequiredViewAsType(source, R.id.lqy_task_tablayout, "field 'lqyTaskTablayout'", SlidingTabLayout.class);
    target.lqyTaskViewpager = Utils.findRequiredViewAsType(source, R.id.lqy_task_viewpager, "field 'lqyTaskViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LYQActivity target = this.target;
    // The target is nulled before the fields, so a repeated unbind hits this check instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lqyTaskTablayout = null;
    target.lqyTaskViewpager = null;
  }
}
