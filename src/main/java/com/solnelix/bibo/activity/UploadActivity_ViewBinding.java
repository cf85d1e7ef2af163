/*
 * Finds the back arrow and title views in UploadActivity's layout, stores them in its fields and
 * routes arrow clicks through a debouncing listener to onViewClicked. unbind clears the activity
 * reference, nulls both fields and removes the listener, so a second call throws.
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

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View titleBarIvLeftView;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    // Searching from the decor view covers the whole window, so this constructor must be called
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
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
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
