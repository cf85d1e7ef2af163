/*
 * Connects MyTaskActivity's bound view fields to views found under the activity's decor view or a
 * given root. It sends clicks on the back icon and the three tabs to onViewClicked. The four View
 * fields hold the clickable views so unbind can detach their listeners. unbind clears every field
 * on the activity and can succeed only once.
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

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  /**
   * Held only so unbind can remove this view's listener. The other three View fields do the same
   * for the tabs.
   */
  private View view7f0903ab;

  private View view7f09040d;

  private View view7f09044a;

  private View view7f09046c;

  @UiThread
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view7f0903ab = view;
    // The debouncing listener ignores clicks that follow the first in quick succession, so a
    // single burst of taps cannot close the screen or switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_doing, "field 'tv_doing' and method 'onViewClicked'");
    target.tv_doing = Utils.castView(view, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_review, "field 'tv_not_review' and method 'onViewClicked'");
    target.tv_not_review = Utils.castView(view, R.id.tv_not_review, "field 'tv_not_review'", TextView.class);
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reviewed, "field 'tv_reviewed' and method 'onViewClicked'");
    target.tv_reviewed = Utils.castView(view, R.id.tv_reviewed, "field 'tv_reviewed'", TextView.class);
    view7f09046c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the no-data tip are only looked up and type-checked; they get no listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.ll_no_tip = Utils.findRequiredViewAsType(source, R.id.ll_no_tip, "field 'll_no_tip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tv_doing = null;
    target.tv_not_review = null;
    target.tv_reviewed = null;
    target.recyclerView = null;
    target.ll_no_tip = null;

    // Detaching the listeners lets the views drop their reference to the activity.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f09046c.setOnClickListener(null);
    view7f09046c = null;
  }
}
