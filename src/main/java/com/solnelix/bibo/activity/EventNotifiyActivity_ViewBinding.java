/*
 * Finds the back icon and title view under a given root and stores them in EventNotifiyActivity.
 * Clicks on the back icon are routed to onViewClicked through a debouncing listener. unbind nulls
 * both fields and removes that listener. It throws if called a second time, because target is
 * cleared on the first call.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class EventNotifiyActivity_ViewBinding implements Unbinder {
  private EventNotifiyActivity target;

  private View ivLeftView;

  @UiThread
  public EventNotifiyActivity_ViewBinding(EventNotifiyActivity target) {
    // Searches the window's decor view, which contains the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventNotifiyActivity_ViewBinding(final EventNotifiyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can remove the click listener set just below.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only stored, so unbind has nothing to detach from it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventNotifiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // The listener is removed before the view reference is dropped, so the view stops calling into
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
