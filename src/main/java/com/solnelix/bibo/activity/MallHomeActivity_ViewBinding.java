/*
 * Binds MallHomeActivity's fragment container, radio group and three radio buttons by id, and
 * attaches no click listeners. Each lookup throws if the layout lacks the id or holds a view of
 * another type. unbind nulls the same five fields and may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;
import com.solnelix.bibo.widgets.NestRadioGroup;

public class MallHomeActivity_ViewBinding implements Unbinder {
  private MallHomeActivity target;

  @UiThread
  public MallHomeActivity_ViewBinding(MallHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallHomeActivity_ViewBinding(MallHomeActivity target, View source) {
    this.target = target;

    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", AppCompatRadioButton.class);
    target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_type, "field 'rbType'", AppCompatRadioButton.class);
    target.rbCart = Utils.findRequiredViewAsType(source, R.id.rb_cart, "field 'rbCart'", AppCompatRadioButton.class);
    target.nrgNav = Utils.findRequiredViewAsType(source, R.id.nrg_nav, "field 'nrgNav'", NestRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeActivity target = this.target;
    // this.target doubles as the already-unbound flag; it is cleared before the fields so a second
    // call is always rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragmentContainer = null;
    target.rbHome = null;
    target.rbType = null;
    target.rbCart = null;
    target.nrgNav = null;
  }
}
