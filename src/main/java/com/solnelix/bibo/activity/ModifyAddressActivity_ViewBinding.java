/*
 * Wires the views of a ModifyAddressActivity to its fields and sends clicks on three of them to
 * the activity's onViewClicked(View). The constructor looks up each view under the given root and
 * stores it on the activity. For each clickable view it also keeps a reference of its own, so
 * unbind can detach the listener later. The binding must be created after the activity's layout is
 * in place. unbind may run only once; a second call throws.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  /**
   * The binding holds its own references to the three clickable views, separate from the
   * activity's fields. This lets unbind still reach those views after the activity's fields have
   * been nulled.
   */
  private View view2131297195;

  private View view2131296502;

  private View view2131296383;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // The one-argument form uses the window's decor view as the root, so it finds views only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this field and method text when
    // the id is absent. A layout that lacks a bound view therefore fails at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. p0 is the
    // clicked view, so the single onViewClicked handler can tell the back icon, the location field
    // and the save button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_userPhone, "field 'etUserPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_userLocation, "field 'etUserLocation' and method 'onViewClicked'");
    // The location field is bound as a clickable TextView, unlike the name and phone fields, which
    // are bound as EditText.
    target.etUserLocation = Utils.castView(view, R.id.et_userLocation, "field 'etUserLocation'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserDetailInfo = Utils.findRequiredViewAsType(source, R.id.et_userDetailInfo, "field 'etUserDetailInfo'", EditText.class);
    target.cbDefalut = Utils.findRequiredViewAsType(source, R.id.cb_defalut, "field 'cbDefalut'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131296383 = view;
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
    ModifyAddressActivity target = this.target;
    // this.target is cleared right after this check, so the check makes a second unbind throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserLocation = null;
    target.etUserDetailInfo = null;
    target.cbDefalut = null;
    target.btnSave = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were set to null just above.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
