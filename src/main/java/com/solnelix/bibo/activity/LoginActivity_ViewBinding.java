/*
 * Looks up the login screen's views under a root view, stores them in the activity's fields and
 * routes clicks on five of them to the activity's single onViewClicked handler. The constructor
 * does all lookups in one pass. Each clickable view is also kept in a private field so unbind can
 * later detach its listener. Calling unbind clears the activity's fields and those listeners, and
 * it can run only once per binding.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is also how a second
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these five fields holds one clickable view so that unbind can remove the listener set
   * here; nothing else reads them.
   */
  private View view2131297199;

  private View view2131297198;

  private View view2131297341;

  private View view2131297304;

  private View view2131297308;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id below must already be in the
    // activity's content, meaning setContentView has to run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string only
    // names the field and method in that error message; castView then checks that the view really
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.titleBar_tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.titleBar_tv_right, "field 'tvRight'", TextView.class);
    view2131297199 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a fast double tap reaches onViewClicked once. All five clickable views share
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.titleBar_tv_left, "field 'tvLeft'", TextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are fetched and type-checked in a single call.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // tvLogin is bound as an ImageView, so the view with id tv_login in the layout must be an
    // ImageView or castView throws.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ImageView.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvLeft = null;
    target.etUserName = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvForget = null;
    target.layout = null;
    target.tvGetCode = null;
    target.tv_agreement = null;

    // Removing each listener matters because the anonymous listeners hold the activity, and the
    // views would otherwise keep it reachable after unbind.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
  }
}
