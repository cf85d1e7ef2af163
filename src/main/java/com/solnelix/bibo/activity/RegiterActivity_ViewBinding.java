/*
 * Binds RegiterActivity's annotated fields to views in a layout and routes six clickable views to
 * its onViewClicked. The constructor looks up each view by id and casts it to the field's type. It
 * stores the clickable views so unbind can later clear their listeners and the target's fields.
 * unbind may be called only once.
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

public class RegiterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RegiterActivity target;

  /**
   * Kept so unbind can remove the listener registered on this same view.
   */
  private View ivLeftClick;
  private View tvLoginClick;
  private View tvGetCodeClick;
  private View tvRegisterClick;
  private View isVisibleClick;
  private View isVisible2Click;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole view
   * tree.
   */
  @UiThread
  public RegiterActivity_ViewBinding(RegiterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegiterActivity_ViewBinding(final RegiterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view is not of the field's type. A layout mismatch therefore fails at bind time rather than
    // on first use.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClick = view;
    // The debouncing listener forwards the click to onViewClicked, which switches on the view id,
    // so every clickable view shares one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login2, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login2, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and need no stored
    // reference.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPWD'", EditText.class);
    target.etPWD2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPWD2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", ImageView.class);
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_visible, "field 'is_visible' and method 'onViewClicked'");
    target.is_visible = Utils.castView(view, R.id.is_visible, "field 'is_visible'", TextView.class);
    isVisibleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_visible2, "field 'is_visible2' and method 'onViewClicked'");
    target.is_visible2 = Utils.castView(view, R.id.is_visible2, "field 'is_visible2'", TextView.class);
    isVisible2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields so the activity stops holding them. It also detaches each
   * listener, because each one keeps a reference to the target. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegiterActivity target = this.target;
    // The target is read into a local variable so the field can be nulled before the views are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.ivLeft = null;
    target.tvLogin = null;
    target.etUserName = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPWD = null;
    target.etPWD2 = null;
    target.tvRegister = null;
    target.is_visible = null;
    target.is_visible2 = null;

    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    isVisibleClick.setOnClickListener(null);
    isVisibleClick = null;
    isVisible2Click.setOnClickListener(null);
    isVisible2Click = null;
  }
}
