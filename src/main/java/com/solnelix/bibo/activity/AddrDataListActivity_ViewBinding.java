/*
 * Connects AddrDataListActivity's bound fields and its click method to the views of its layout.
 * The one-argument constructor searches from the window's decor view, so it needs setContentView
 * to have run first. Each required lookup throws, with the field name in its message, when the id
 * is missing. Clicks on the back icon and the add button both go through a debouncing listener
 * into target.onViewClicked. unbind clears the fields and listeners and may run only once.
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

public class AddrDataListActivity_ViewBinding implements Unbinder {
  private AddrDataListActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View ivLeftView;
  private View tvAddView;

  @UiThread
  public AddrDataListActivity_ViewBinding(AddrDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrDataListActivity_ViewBinding(final AddrDataListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivLeft field and the click listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrDataListActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Detaching the listener drops its reference to the activity, so the view does not keep the
    // activity alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
