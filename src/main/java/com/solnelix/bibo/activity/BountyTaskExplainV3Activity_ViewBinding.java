/*
 * Connects BountyTaskExplainV3Activity's annotated fields to the views in its layout and routes
 * clicks on the back icon and the apply button to its onViewClicked. The one-argument constructor
 * binds against the activity window's decor view; the two-argument one looks up each required id
 * under the given root, casts it to the field's type, and keeps the two clickable views so unbind
 * can detach their listeners. unbind clears every field and works only once; a second call throws
 * IllegalStateException.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class BountyTaskExplainV3Activity_ViewBinding implements Unbinder {
  private BountyTaskExplainV3Activity target;

  /**
   * Back icon view, kept so unbind can remove its click listener.
   */
  private View view7f080109;

  /**
   * Apply button view, kept so unbind can remove its click listener.
   */
  private View view7f0800ae;

  @UiThread
  public BountyTaskExplainV3Activity_ViewBinding(BountyTaskExplainV3Activity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BountyTaskExplainV3Activity_ViewBinding(final BountyTaskExplainV3Activity target,
      View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view7f080109 = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap yields a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'tvCheckTime'", TextView.class);
    target.tvTaskLeftCount = Utils.findRequiredViewAsType(source, R.id.tv_taskLeftCount, "field 'tvTaskLeftCount'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_taskDesc, "field 'tvTaskDesc'", TextView.class);
    target.rvTaskStep = Utils.findRequiredViewAsType(source, R.id.rv_taskStep, "field 'rvTaskStep'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    view7f0800ae = view;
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
    BountyTaskExplainV3Activity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvEndTime = null;
    target.tvCheckTime = null;
    target.tvTaskLeftCount = null;
    target.tvTaskDesc = null;
    target.rvTaskStep = null;
    target.llTop = null;
    target.btnApply = null;

    // Removing the listeners drops the anonymous callbacks that hold a reference to the activity.
    view7f080109.setOnClickListener(null);
    view7f080109 = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
  }
}
