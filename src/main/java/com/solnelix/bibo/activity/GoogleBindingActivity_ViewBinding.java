/*
 * Finds the four views of GoogleBindingActivity within a root view, assigns them to the activity,
 * and sends taps on the back arrow and tv_enter to onViewClicked. The two clickable views are kept
 * here so unbind can remove their listeners. unbind nulls the activity's fields and throws if it
 * is called again.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class GoogleBindingActivity_ViewBinding implements Unbinder {
  private GoogleBindingActivity target;

  private View view2131297195;

  private View view2131297297;

  @UiThread
  public GoogleBindingActivity_ViewBinding(GoogleBindingActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleBindingActivity_ViewBinding(final GoogleBindingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    // etCode is bound without a listener. The typed lookup throws IllegalStateException if the
    // view under this id is not an EditText.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    view2131297297 = view;
    // The debounced listener drops rapid repeat taps and passes the view on, so onViewClicked can
    // branch on its id.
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
    GoogleBindingActivity target = this.target;
    // Clearing target first marks the binding as used, and any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etCode = null;
    target.tvEnter = null;

    // Listeners capture target, so they are detached before the stored views are released.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
  }
}
