/*
 * Connects KeHuActivity's annotated fields to views in its layout and routes back-button clicks to
 * onViewClicked; unbind undoes both. The one-argument constructor searches from the window's decor
 * view. The stored back-button view exists so unbind can remove the listener set on it.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class KeHuActivity_ViewBinding implements Unbinder {
  private KeHuActivity target;

  private View view2131296365;

  @UiThread
  public KeHuActivity_ViewBinding(KeHuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeHuActivity_ViewBinding(final KeHuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch shows up at bind time rather than on first use.
    target.tvAccountText = Utils.findRequiredViewAsType(source, R.id.tv_accountText, "field 'tvAccountText'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296365 = view;
    // The debouncing listener ignores clicks that follow too closely on one already being handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeHuActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // fails instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountText = null;
    target.llQq = null;
    target.btnBack = null;

    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
