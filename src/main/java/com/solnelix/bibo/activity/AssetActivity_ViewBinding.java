/*
 * Wires AssetActivity's two title bar fields and its back-arrow handler to the inflated layout,
 * and undoes this on unbind. The constructor looks up each view by ID and fails with the quoted
 * field text if a view is absent. The back arrow gets a debounced listener that calls
 * onViewClicked.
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

public class AssetActivity_ViewBinding implements Unbinder {
  private AssetActivity target;

  private View titleBarIvLeftView;

  @UiThread
  public AssetActivity_ViewBinding(AssetActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetActivity_ViewBinding(final AssetActivity target, View source) {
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
    AssetActivity target = this.target;
    // A second call to unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // Detaching the listener stops further taps from reaching the released activity.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
