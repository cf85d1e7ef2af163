/*
 * Connects PointDealActivity's annotated view fields to the views in its layout. It routes clicks
 * on the back icon, the record link and the submit button to the activity's onClickEvent. The
 * fields view7f0903ab, view7f090407 and view7f090484 keep those three clickable views so unbind
 * can detach their listeners. unbind also nulls the activity's fields and may run only once.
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

public class PointDealActivity_ViewBinding implements Unbinder {
  private PointDealActivity target;

  private View view7f0903ab;

  private View view7f090407;

  private View view7f090484;

  @UiThread
  public PointDealActivity_ViewBinding(PointDealActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDealActivity_ViewBinding(final PointDealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout. A layout
    // change that drops one of these views therefore shows up as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onClickEvent'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view7f0903ab = view;
    // The debouncing listener drops rapid repeat taps before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without click handlers are found and cast in one step, with no reference kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_point_num = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'tv_point_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal_record, "field 'tv_deal_record' and method 'onClickEvent'");
    target.tv_deal_record = Utils.castView(view, R.id.tv_deal_record, "field 'tv_deal_record'", TextView.class);
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClickEvent'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDealActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tv_title1 = null;
    target.tv_point_num = null;
    target.tv_deal_record = null;
    target.tv_submit = null;
    target.et_content = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
  }
}
