/*
 * Connects EntrustActivity's annotated fields to views in its layout and forwards title-bar clicks
 * to onViewClicked, then undoes this in unbind. The constructor finds each id under a source view,
 * casts it to the field's type and stores it in the activity. The two clickable views are also
 * kept here so unbind can remove their listeners. unbind may run once only: a second call throws
 * because target has already been cleared.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class EntrustActivity_ViewBinding implements Unbinder {
  private EntrustActivity target;

  private View ivLeftView;
  private View tvRightView;

  /**
   * Uses the window's decor view as the search root, so it has to run after setContentView has put
   * the layout in place.
   */
  @UiThread
  public EntrustActivity_ViewBinding(EntrustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustActivity_ViewBinding(final EntrustActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with an error that includes this description;
    // the string is used only for that message.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops extra clicks while one is being handled, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.titleBar_tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout are only stored, not given listeners, so unbind has no view
    // references of theirs to keep.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustActivity target = this.target;
    // Guards against a second unbind; target is nulled first, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold a
    // listener that calls back into the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
