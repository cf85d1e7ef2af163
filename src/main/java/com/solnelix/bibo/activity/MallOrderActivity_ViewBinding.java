/*
 * Binds MallOrderActivity's five title-bar views, its tab layout and its view pager, and sends
 * clicks on the left title-bar icon through a debounced listener to the activity's onViewClicked.
 * Every view is a required lookup, so the layout must contain all seven ids with matching types
 * even though the activity uses only some of them; a missing one throws during binding. unbind
 * clears the seven fields and detaches the listener, and a second call throws.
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

public class MallOrderActivity_ViewBinding implements Unbinder {
  private MallOrderActivity target;

  /**
   * Holds the clicked view apart from target.titleBarIvLeft, which unbind nulls before it removes
   * the listener.
   */
  private View view2131297195;

  @UiThread
  public MallOrderActivity_ViewBinding(MallOrderActivity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderActivity_ViewBinding(final MallOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    // castView re-types the view found just above; if that view is not an ImageView, the call
    // throws here.
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    // Debounced: after one click, further clicks are ignored until the main thread re-enables
    // them, so finish is not called twice by a double tap.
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
    target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", TabLayout.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderActivity target = this.target;
    // The null target marks bindings as already cleared and blocks a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.orderTablayout = null;
    target.orderViewpager = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
