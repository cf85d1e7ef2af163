/*
 * Connects AddressManagerActivity's title bar views, address list, add button and empty-state text
 * to their layout ids. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. Each required lookup throws, naming the field, when its id is
 * missing from the layout. Clicks on the back icon and the add button go through a debouncing
 * listener into target.onViewClicked. unbind clears every field and both listeners and may run
 * only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * These two views hold click listeners, so they are kept for unbind to detach.
   */
  private View ivLeftView;
  private View btnAddRessView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Uses the decor view as the search root, which holds the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills the titleBarIvLeft field and receives the click listener, so the message
    // names both.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    ivLeftView = view;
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
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // The add button is looked up once and then used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_addRess, "field 'btnAddRess' and method 'onViewClicked'");
    target.btnAddRess = Utils.castView(view, R.id.btn_addRess, "field 'btnAddRess'", TextView.class);
    btnAddRessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as TextView, so the iv_noAddress view in the layout must be a TextView or the cast
    // fails.
    target.noAddress = Utils.findRequiredViewAsType(source, R.id.iv_noAddress, "field 'noAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.rvAddress = null;
    target.btnAddRess = null;
    target.noAddress = null;

    // Removing both listeners drops their references to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnAddRessView.setOnClickListener(null);
    btnAddRessView = null;
  }
}
