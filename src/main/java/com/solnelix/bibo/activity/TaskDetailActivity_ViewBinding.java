/*
 * Connects TaskDetailActivity's three fields to their views and sends clicks on each one to
 * onViewClicked. Each lookup is required and type-checked, so a layout without one of these ids
 * fails at bind time. Every bound view here is clickable, so all three are also kept privately for
 * unbind. unbind clears the fields, detaches the listeners and throws if it is called a second
 * time.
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

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private TaskDetailActivity target;

  /**
   * This field and the two below exist only so unbind can remove the listeners they carry.
   */
  private View view2131297195;

  private View view2131297294;

  private View view2131297341;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the decor view as the root so that the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // A debouncing listener drops a second click that arrives before its reset runs, so one fast
    // double tap shows the toast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297341 = view;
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
    TaskDetailActivity target = this.target;
    // A repeated unbind throws rather than acting on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvDown = null;
    target.tvLogin = null;

    // Clearing each listener drops the anonymous class's reference to the activity before the view
    // field is cleared.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
  }
}
