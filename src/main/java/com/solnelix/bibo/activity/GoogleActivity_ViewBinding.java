/*
 * Finds the five views of GoogleActivity within a root view, assigns them to the activity's
 * fields, and sends taps on the back arrow, tv_binding and tv_copy to onViewClicked. Those three
 * clickable views are also kept here so unbind can remove their listeners before clearing the
 * activity's fields. unbind works once and throws on any later call.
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

public class GoogleActivity_ViewBinding implements Unbinder {
  private GoogleActivity target;

  private View view2131297195;

  private View view2131297240;

  private View view2131297275;

  @UiThread
  public GoogleActivity_ViewBinding(GoogleActivity target) {
    // Uses the decor view as the search root, so this form is only usable after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleActivity_ViewBinding(final GoogleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView throws if
    // the view is not an ImageView. The quoted text labels the field in either message.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // The debounced listener ignores taps that come before it re-enables itself. It forwards the
    // tapped view so the switch in onViewClicked can pick the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvBinding = null;
    target.ivQrCode = null;
    target.tvCopy = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the activity reachable.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
