/*
 * Links BuyActivity's back icon, title and record fields to its layout and sends clicks on the
 * back icon and the record text to onViewClicked. The clickable views are kept in two fields so
 * unbind can detach their listeners after clearing the activity's fields; unbind works once and
 * throws IllegalStateException on a repeat call.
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

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  /**
   * Back icon view, kept so unbind can remove its listener.
   */
  private View view7f080109;

  /**
   * Record text view, kept so unbind can remove its listener.
   */
  private View view7f080152;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same reference can be cast for the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view7f080109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title only displays text, so it gets no listener and is not stored separately.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.record, "field 'tvRecord'", TextView.class);
    view7f080152 = view;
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
    BuyActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRecord = null;

    // Listeners are removed after the fields are nulled; the stored views still reference them
    // until this point.
    view7f080109.setOnClickListener(null);
    view7f080109 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}
