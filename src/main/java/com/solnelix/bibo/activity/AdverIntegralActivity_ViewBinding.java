/*
 * Connects AdverIntegralActivity's views to its fields. It looks up the title-bar back icon, the
 * title text and the view with id tixian inside a root view, casts each one to its declared type,
 * and routes clicks on the icon and the tixian view to the activity's onViewClicked. Build it
 * once, after the layout is set. Call unbind at most once; a second call throws.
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

public class AdverIntegralActivity_ViewBinding implements Unbinder {
  private AdverIntegralActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field for this view is
   * nulled separately.
   */
  private View ivLeftView;

  private View tvTitlesView;

  @UiThread
  public AdverIntegralActivity_ViewBinding(AdverIntegralActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdverIntegralActivity_ViewBinding(final AdverIntegralActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tvTitles' and method 'onViewClicked'");
    target.tvTitles = Utils.castView(view, R.id.tixian, "field 'tvTitles'", TextView.class);
    tvTitlesView = view;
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
    AdverIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTitles = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTitlesView.setOnClickListener(null);
    tvTitlesView = null;
  }
}
