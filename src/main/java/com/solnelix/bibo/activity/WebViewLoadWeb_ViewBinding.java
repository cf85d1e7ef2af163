/*
 * Binds the view with id btn_start from a view tree onto the target activity's button field and
 * clears that field on unbind. The one-argument constructor searches the activity window's decor
 * view. The target is nulled on the first unbind, so a second unbind throws IllegalStateException.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class WebViewLoadWeb_ViewBinding implements Unbinder {
  private WebViewLoadWeb target;

  @UiThread
  public WebViewLoadWeb_ViewBinding(WebViewLoadWeb target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewLoadWeb_ViewBinding(WebViewLoadWeb target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewLoadWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
