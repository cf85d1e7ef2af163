/*
 * Attaches the tab strip and the pager of a GameExperienceV1Activity from its layout, searching
 * under the window's decor view by default. Unbind clears both fields and works once only.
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

public class GameExperienceV1Activity_ViewBinding implements Unbinder {
  private GameExperienceV1Activity target;

  @UiThread
  public GameExperienceV1Activity_ViewBinding(GameExperienceV1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameExperienceV1Activity_ViewBinding(GameExperienceV1Activity target, View source) {
    this.target = target;

    target.taskGameTablayout = Utils.findRequiredViewAsType(source, R.id.task_game_tablayout, "field 'taskGameTablayout'", SlidingTabLayout.class);
    target.vpGame = Utils.findRequiredViewAsType(source, R.id.vp_game, "field 'vpGame'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameExperienceV1Activity target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskGameTablayout = null;
    target.vpGame = null;
  }
}
