/*
 * Binds SignInActivity's title bar and button fields from a view tree and routes their clicks to
 * onViewClicked. Each lookup is required and fails with a message that names the field if the id
 * is absent or has the wrong type. The two clickable views are kept here so unbind can remove
 * their debounced listeners and null the activity's fields, which it may do only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

/**
 * 功能：签到界面 */
@SuppressWarnings("all")
public class SignInActivity_ViewBinding implements Unbinder{
    private SignInActivity target;
    private View ivLeftView;
    private View tvLoginView;

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target) {
        // The decor view is the root, so binding must follow setContentView.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View view) {
      this.target = target;

      // The untyped view is stored as the field and also given the back icon's listener.
      View view1 = Utils.findRequiredView(view, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
      target.ivLeft = Utils.castView(view1, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
      ivLeftView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
        // The tv_login id is cast to RelativeLayout, so the layout must use that type or one of
        // its subclasses at this id.
        View view2 = Utils.findRequiredView(view, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view2, R.id.tv_login, "field 'tvLogin'", RelativeLayout.class);
        tvLoginView = view2;
        // The debounced listener drops rapid repeat taps, so the dialog is not opened twice from
        // one quick double tap.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
  }

    @CallSuper
    @Override
    public void unbind() {
      SignInActivity target = this.target;
      // Calling unbind twice throws, because the first call nulled target.
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.ivLeft = null;
      target.tvTitle = null;
      target.tvLogin = null;

      // The listeners capture the activity, so they are removed before the view references are
      // dropped.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      tvLoginView.setOnClickListener(null);
      tvLoginView = null;

  }

}
