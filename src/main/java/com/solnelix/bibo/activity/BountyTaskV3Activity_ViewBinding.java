/*
 * Binds BountyTaskV3Activity's tab strip and pager fields to the views in its layout and clears
 * them again in unbind; no click handlers are attached. The one-argument form searches the
 * activity's decor view, and a second unbind call throws IllegalStateException.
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

public class BountyTaskV3Activity_ViewBinding implements Unbinder {
  private BountyTaskV3Activity target;

  @UiThread
  public BountyTaskV3Activity_ViewBinding(BountyTaskV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BountyTaskV3Activity_ViewBinding(BountyTaskV3Activity target, View source) {
    this.target = target;

    // Both ids are required; a missing view or wrong type fails here with the field named in the
    // message.
    target.taskTablayout = Utils.findRequiredViewAsType(source, R.id.task_tablayout, "field 'taskTablayout'", SlidingTabLayout.class);
    target.vpTaskMine = Utils.findRequiredViewAsType(source, R.id.vp_task_mine, "field 'vpTaskMine'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BountyTaskV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTablayout = null;
    target.vpTaskMine = null;
  }
}
