/*
 * Attaches TransRecordsActivity's two title-bar views to its fields and sends clicks on the arrow
 * to onViewClicked. unbind clears both fields and the listener, and it fails if the bindings were
 * already cleared.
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

public class TransRecordsActivity_ViewBinding implements Unbinder {
  private TransRecordsActivity target;

  private View view2131297195;

  @UiThread
  public TransRecordsActivity_ViewBinding(TransRecordsActivity target) {
    // The single-argument form uses the window's decor view as the root of the search, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransRecordsActivity_ViewBinding(final TransRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; a view of another class makes binding
    // throw with the field named in the message.
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // Detaching the listener drops its hold on the activity, which the anonymous class reaches
    // through target.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
