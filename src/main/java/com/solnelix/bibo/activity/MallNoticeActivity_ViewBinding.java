/*
 * Binds MallNoticeActivity's title-bar back icon and title text, and attaches a debounced click
 * listener to the back icon that calls the activity's onViewClicked. The view holding the listener
 * is kept separately so unbind can detach it after clearing the target's fields. unbind throws on
 * a second call.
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

public class MallNoticeActivity_ViewBinding implements Unbinder {
  private MallNoticeActivity target;

  private View view2131297195;

  @UiThread
  public MallNoticeActivity_ViewBinding(MallNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNoticeActivity_ViewBinding(final MallNoticeActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup throws an exception naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // Clicks that arrive before the main thread re-enables debounced listeners are dropped, so a
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
