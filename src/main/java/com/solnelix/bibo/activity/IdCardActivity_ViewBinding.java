/*
 * Binds IdCardActivity's title bar, next and skip buttons and two input fields by id. Clicks from
 * the back image, next and skip go to the activity's single onViewClicked, which tells them apart
 * by view id. unbind may be called at most once; it nulls every bound field and detaches the three
 * listeners installed here.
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

public class IdCardActivity_ViewBinding implements Unbinder {
  private IdCardActivity target;

  /**
   * These three view fields hold the clickable views only so unbind can detach their listeners,
   * each of which captures the activity.
   */
  private View view2131297195;

  private View view2131297347;

  private View view2131297126;

  @UiThread
  public IdCardActivity_ViewBinding(IdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the source
    // hierarchy, so a layout lacking any of these ids fails at bind time rather than later.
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
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.skip, "field 'tvSkip'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etName'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again on released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvSkip = null;
    target.etName = null;
    target.etPwd = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
  }
}
