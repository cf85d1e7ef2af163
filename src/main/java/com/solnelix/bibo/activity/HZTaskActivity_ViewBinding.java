/*
 * Wires an HZTaskActivity's title bar, sliding tab strip and view pager fields to views found by
 * id, and sends clicks on the left title-bar image to the activity's onViewClicked. The
 * constructor does all lookups and listener setup in one pass. unbind reverses it by nulling the
 * fields and detaching the one listener, and it may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;

public class HZTaskActivity_ViewBinding implements Unbinder {
  private HZTaskActivity target;

  /**
   * Kept so unbind can remove the click listener installed on this view. The listener holds the
   * activity, so leaving it attached would keep the activity reachable from the view.
   */
  private View view2131297195;

  @UiThread
  public HZTaskActivity_ViewBinding(HZTaskActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HZTaskActivity_ViewBinding(final HZTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    target.taskHzTablayout = Utils.findRequiredViewAsType(source, R.id.task_hz_tablayout, "field 'taskHzTablayout'", SlidingTabLayout.class);
    target.vpTaskHz = Utils.findRequiredViewAsType(source, R.id.vp_task_hz, "field 'vpTaskHz'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HZTaskActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.taskHzTablayout = null;
    target.vpTaskHz = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
