/*
 * Connects a GameExperienceActivity to its two title-bar views and routes back-arrow clicks to its
 * onViewClicked. Views are looked up under the activity's decor view unless another root is passed
 * in. The clicked view is kept so that unbind can remove its listener and clear both fields.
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

public class GameExperienceActivity_ViewBinding implements Unbinder {
  private GameExperienceActivity target;

  private View ivLeftView;

  @UiThread
  public GameExperienceActivity_ViewBinding(GameExperienceActivity target) {
    // Uses the whole window's decor view as the search root, so the ids only need to exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameExperienceActivity_ViewBinding(final GameExperienceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Taps on the back arrow go through a debouncing listener, so quick repeated taps are filtered
    // before onViewClicked runs.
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
    GameExperienceActivity target = this.target;
    // Unbind is single-use: a second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
