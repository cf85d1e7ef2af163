/*
 * Binds JianZhiMaoOrderActivity's title-bar views, tab layout and view pager to fields by id, and
 * makes the left title-bar image call the activity's no-argument onViewClicked. unbind, allowed
 * once, nulls these fields and detaches that listener.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class JianZhiMaoOrderActivity_ViewBinding implements Unbinder {
  private JianZhiMaoOrderActivity target;

  /**
   * Holds the back image only so unbind can remove its listener, which captures the activity.
   */
  private View view2131297195;

  @UiThread
  public JianZhiMaoOrderActivity_ViewBinding(JianZhiMaoOrderActivity target) {
    // Searches the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianZhiMaoOrderActivity_ViewBinding(final JianZhiMaoOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    // The tab layout and pager are bound here but only get an adapter later, when the activity's
    // auth request succeeds.
    target.jzmTablayout = Utils.findRequiredViewAsType(source, R.id.jzm_tablayout, "field 'jzmTablayout'", TabLayout.class);
    target.jzmViewpager = Utils.findRequiredViewAsType(source, R.id.jzm_viewpager, "field 'jzmViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianZhiMaoOrderActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.jzmTablayout = null;
    target.jzmViewpager = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
