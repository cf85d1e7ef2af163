/*
 * Binds the identity screen's title bar and detail views to its fields, and also wires the back
 * arrow to onClickEvent. All eight views must exist in the layout, or binding fails with the field
 * name. unbind clears every field and the arrow's listener, and may run only once.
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

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  private View ivLeftView;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // The arrow is looked up once and serves both as the ivLeft field and as the click source.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onClickEvent'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together; a view of the wrong type fails
    // with the named field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", TextView.class);
    target.iv_id_0 = Utils.findRequiredViewAsType(source, R.id.iv_id_0, "field 'iv_id_0'", ImageView.class);
    target.iv_id_1 = Utils.findRequiredViewAsType(source, R.id.iv_id_1, "field 'iv_id_1'", ImageView.class);
    target.iv_id_2 = Utils.findRequiredViewAsType(source, R.id.iv_id_2, "field 'iv_id_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_id_number = null;
    target.iv_id_0 = null;
    target.iv_id_1 = null;
    target.iv_id_2 = null;

    // The arrow is the only view that got a listener, so it is the only one cleared here.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
