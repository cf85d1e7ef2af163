/*
 * Binds the three input fields, the submit text view and the back icon of ChangePwdActivity.
 * Clicks on the submit and back views go through debounced listeners to the activity's
 * onViewClicked. Those two views are kept privately so unbind can remove their listeners after the
 * activity's fields are nulled, and unbind may be called only once.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view2131297311;

  private View view2131297195;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Resolves views from the decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Input fields are looked up with a type check only; findRequiredViewAsType throws if an id is
    // missing or the view is not an EditText.
    target.etGetPwdCode = Utils.findRequiredViewAsType(source, R.id.et_getpwdcode, "field 'etGetPwdCode'", EditText.class);
    target.etGetPwd1 = Utils.findRequiredViewAsType(source, R.id.et_get_pwd1, "field 'etGetPwd1'", EditText.class);
    target.etGetPwd2 = Utils.findRequiredViewAsType(source, R.id.et_get_pwd2, "field 'etGetPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_get_enter, "field 'tvEnter'", TextView.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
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
    ChangePwdActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGetPwdCode = null;
    target.etGetPwd1 = null;
    target.etGetPwd2 = null;
    target.tvEnter = null;
    target.titleBarIvLeft = null;

    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
