/*
 * Connects TaskInformActivity to its layout. The constructor finds the back arrow and the title,
 * stores them in the activity's fields and routes arrow clicks to onViewClicked. unbind undoes
 * each step and may run only once.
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

public class TaskInformActivity_ViewBinding implements Unbinder {
  private TaskInformActivity target;

  private View view2131297195;

  @UiThread
  public TaskInformActivity_ViewBinding(TaskInformActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInformActivity_ViewBinding(final TaskInformActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception thrown when the view is missing, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // After a handled click, the debouncing listener ignores further clicks until its posted
    // re-enable has run, so a double tap calls finish once.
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
    TaskInformActivity target = this.target;
    // A second unbind call throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // Removing the listener drops its reference to the activity, which the anonymous class holds
    // through target.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
