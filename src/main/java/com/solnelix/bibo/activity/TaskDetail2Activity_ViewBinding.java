/*
 * Connects TaskDetail2Activity's annotated fields to views in its layout and sends clicks on the
 * four clickable views to onViewClicked. The one-argument constructor searches the activity's
 * whole window. The two-argument constructor looks up each id under source and fails if a required
 * view is missing or has the wrong type. The clickable views are also kept in private fields so
 * that unbind can detach their listeners; unbind clears the activity's fields and may run only
 * once.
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

import cn.droidlover.xrichtext.XRichText;

import com.solnelix.bibo.R;

public class TaskDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TaskDetail2Activity target;

  /**
   * This field and the three below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131297195;

  private View view2131297435;

  private View view2131297436;

  private View view2131297391;

  @UiThread
  public TaskDetail2Activity_ViewBinding(TaskDetail2Activity target) {
    // Uses the decor view as the search root so that every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetail2Activity_ViewBinding(final TaskDetail2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method so the error message points at them.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before its reset
    // runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and type-checked in one call, and no reference to
    // them is kept here.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_rule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tv_rule1'", TextView.class);
    target.tv_rule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tv_rule2'", TextView.class);
    target.tv_rule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tv_rule3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload1, "field 'tv_upload1' and method 'onViewClicked'");
    target.tv_upload1 = Utils.castView(view, R.id.tv_upload1, "field 'tv_upload1'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload3, "field 'tv_upload3' and method 'onViewClicked'");
    target.tv_upload3 = Utils.castView(view, R.id.tv_upload3, "field 'tv_upload3'", TextView.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", XRichText.class);
    // tv_rob is bound last, so all fields that onViewClicked and setContent use are set before any
    // listener can fire.
    view = Utils.findRequiredView(source, R.id.tv_rob, "field 'tv_rob' and method 'onViewClicked'");
    target.tv_rob = Utils.castView(view, R.id.tv_rob, "field 'tv_rob'", TextView.class);
    view2131297391 = view;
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
    TaskDetail2Activity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.iv_cover = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_summary = null;
    target.tv_score = null;
    target.tv_rule1 = null;
    target.tv_rule2 = null;
    target.tv_rule3 = null;
    target.tv_upload1 = null;
    target.tv_upload3 = null;
    target.tv_detail = null;
    target.tv_rob = null;

    // Removing each listener drops the anonymous class's hold on the activity; the view fields are
    // then cleared as well.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
  }
}
