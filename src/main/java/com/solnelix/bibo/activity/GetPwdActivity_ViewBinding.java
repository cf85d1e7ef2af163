/*
 * Binds GetPwdActivity's layout views into its fields and sends clicks on five of them to
 * onViewClicked, which tells them apart by id. Construction looks up every view under the given
 * root. unbind nulls the fields and detaches each listener, and after that the activity must not
 * use those fields. The private View fields keep the clickable views for that detaching step.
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

public class GetPwdActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value here marks the binding as already released.
   */
  private GetPwdActivity target;

  private View ivLeftView;
  private View getCodeView;
  private View getPwdView;
  private View isVisibleView;
  private View isVisible2View;

  @UiThread
  public GetPwdActivity_ViewBinding(GetPwdActivity target) {
    // The window's decor view is the root that contains the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPwdActivity_ViewBinding(final GetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here during binding, rather than surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPWD'", EditText.class);
    target.etPWD2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPWD2'", EditText.class);
    // The tv_getPwd view goes into the field named tvRegister and is cast to ImageView, matching
    // that field's declared type. A layout that uses another view type for this id fails the cast
    // at bind time.
    view = Utils.findRequiredView(source, R.id.tv_getPwd, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_getPwd, "field 'tvRegister'", ImageView.class);
    getPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_visible, "field 'is_visible' and method 'onViewClicked'");
    target.is_visible = Utils.castView(view, R.id.is_visible, "field 'is_visible'", TextView.class);
    isVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_visible2, "field 'is_visible2' and method 'onViewClicked'");
    target.is_visible2 = Utils.castView(view, R.id.is_visible2, "field 'is_visible2'", TextView.class);
    isVisible2View = view;
    // Like the other clickable views, this listener forwards to onViewClicked, where is_visible2
    // flips the masking of the second password field.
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
    GetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call throws instead of repeating the work.
    this.target = null;

    target.ivLeft = null;
    target.etUserName = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPWD = null;
    target.etPWD2 = null;
    target.tvRegister = null;
    target.is_visible = null;
    target.is_visible2 = null;

    // Each listener captures the activity, so removing the listeners stops the views from holding
    // on to the activity after unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    getPwdView.setOnClickListener(null);
    getPwdView = null;
    isVisibleView.setOnClickListener(null);
    isVisibleView = null;
    isVisible2View.setOnClickListener(null);
    isVisible2View = null;
  }
}
