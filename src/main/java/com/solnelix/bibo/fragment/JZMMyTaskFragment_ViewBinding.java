/*
 * Finds the tab layout and view pager by id in the inflated view and assigns them to the
 * fragment's fields; unbind clears them again.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;

public class JZMMyTaskFragment_ViewBinding implements Unbinder {
  private JZMMyTaskFragment target;

  @UiThread
  public JZMMyTaskFragment_ViewBinding(JZMMyTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.jzmTablayout = Utils.findRequiredViewAsType(source, R.id.jzm_tablayout, "field 'jzmTablayout'", SlidingTabLayout.class);
    target.jzmViewpager = Utils.findRequiredViewAsType(source, R.id.jzm_viewpager, "field 'jzmViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JZMMyTaskFragment target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzmTablayout = null;
    target.jzmViewpager = null;
  }
}
