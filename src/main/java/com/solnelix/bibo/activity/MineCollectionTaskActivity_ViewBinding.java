/*
 * Connects MineCollectionTaskActivity to its layout: each view is looked up by id under a root
 * view, stored in the activity's fields, and clicks on the back icon and the three tab views go to
 * onViewClicked. The four clickable views are kept so unbind can detach their listeners, and
 * unbind clears every field it set. unbind may run only once.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class MineCollectionTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private MineCollectionTaskActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View titleBarIvLeftView;
  private View tvDoingView;
  private View tvNotReviewView;
  private View tvReviewedView;

  /**
   * Uses the window's decor view as the root, so views are searched across the whole activity
   * layout.
   */
  @UiThread
  public MineCollectionTaskActivity_ViewBinding(MineCollectionTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionTaskActivity_ViewBinding(final MineCollectionTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding at once.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    // The debouncing listener suppresses clicks that follow each other too quickly, so rapid taps
    // do not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_doing, "field 'tv_doing' and method 'onViewClicked'");
    target.tv_doing = Utils.castView(view, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    tvDoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_review, "field 'tv_not_review' and method 'onViewClicked'");
    target.tv_not_review = Utils.castView(view, R.id.tv_not_review, "field 'tv_not_review'", TextView.class);
    tvNotReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reviewed, "field 'tv_reviewed' and method 'onViewClicked'");
    target.tv_reviewed = Utils.castView(view, R.id.tv_reviewed, "field 'tv_reviewed'", TextView.class);
    tvReviewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.ll_no_tip = Utils.findRequiredViewAsType(source, R.id.ll_no_tip, "field 'll_no_tip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionTaskActivity target = this.target;
    // A second unbind throws here instead of acting on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tv_doing = null;
    target.tv_not_review = null;
    target.tv_reviewed = null;
    target.recyclerView = null;
    target.ll_no_tip = null;

    // Removing the listeners drops the references they hold to the activity.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    tvDoingView.setOnClickListener(null);
    tvDoingView = null;
    tvNotReviewView.setOnClickListener(null);
    tvNotReviewView = null;
    tvReviewedView.setOnClickListener(null);
    tvReviewedView = null;
  }
}
