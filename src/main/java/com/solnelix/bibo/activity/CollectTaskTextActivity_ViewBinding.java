/*
 * Binds CollectTaskTextActivity's view fields to views found by id in a source view. Clicks on the
 * back button, the publish button and sc_content are routed to onViewClick through debouncing
 * listeners. unbind clears the fields and listeners and may be called only once.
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

public class CollectTaskTextActivity_ViewBinding implements Unbinder {
  private CollectTaskTextActivity target;

  private View view2131297195;

  private View view2131297199;

  /**
   * sc_content has no activity field and is bound only for clicks, so only its view is kept here
   * for unbind.
   */
  private View view2131297094;

  @UiThread
  public CollectTaskTextActivity_ViewBinding(CollectTaskTextActivity target) {
    // With no source given, views are looked up in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectTaskTextActivity_ViewBinding(final CollectTaskTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBar_tv_right' and method 'onViewClick'");
    target.titleBar_tv_right = Utils.castView(view, R.id.titleBar_tv_right, "field 'titleBar_tv_right'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // A missing sc_content throws here with the quoted method description.
    view = Utils.findRequiredView(source, R.id.sc_content, "method 'onViewClick'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTaskTextActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.titleBar_tv_right = null;
    target.et_content = null;

    // The listeners capture the target, so they are detached along with the cleared fields.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
