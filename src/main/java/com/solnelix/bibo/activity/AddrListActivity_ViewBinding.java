/*
 * Binds AddrListActivity's back icon, title, list and refresh layout to their layout ids and sends
 * back-icon clicks to onViewClicked through a debouncing listener. The one-argument constructor
 * searches from the window's decor view, so it needs the content view to be set already. Missing
 * ids throw during the lookup. unbind clears all bound fields and the listener and may run only
 * once.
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

public class AddrListActivity_ViewBinding implements Unbinder {
  private AddrListActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View ivLeftView;

  @UiThread
  public AddrListActivity_ViewBinding(AddrListActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrListActivity_ViewBinding(final AddrListActivity target, View source) {
    this.target = target;

    View view;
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrListActivity target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the reference it holds to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
