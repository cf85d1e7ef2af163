/*
 * Binds AdvertisDeatail2Activity's title-bar back icon and title text from a root view and sends
 * clicks on the icon to the activity's onViewClicked. Build it once, after the activity's layout
 * is set. unbind clears the fields and the click listener, and throws if the bindings were already
 * cleared.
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

public class AdvertisDeatail2Activity_ViewBinding implements Unbinder {
  private AdvertisDeatail2Activity target;

  private View ivLeftView;

  @UiThread
  public AdvertisDeatail2Activity_ViewBinding(AdvertisDeatail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisDeatail2Activity_ViewBinding(final AdvertisDeatail2Activity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw, and the quoted text names
    // the field and method in that exception's message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisDeatail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
