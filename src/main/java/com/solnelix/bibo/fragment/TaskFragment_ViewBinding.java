/*
 * Connects TaskFragment's four LinearLayout fields to views found under a given root and sends
 * their clicks to TaskFragment.onViewClicked, then undoes all of it in unbind. The constructor
 * runs on the UI thread with the inflated root. It looks up and casts each view, stores it on the
 * target and in a private field here, and gives it a debouncing click listener. unbind clears the
 * target's fields, detaches the listeners and drops every reference, and may be called only once
 * per binding.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that are already cleared.
   */
  private TaskFragment target;

  /**
   * Each clicked view is kept here as well as on the target, so unbind can still detach its
   * listener after the target's fields are nulled.
   */
  private View image1ClickView;
  private View image2ClickView;
  private View image3ClickView;
  private View llXsTaskClickView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'image1' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is assigned to the
    // fragment's field.
    target.image1 = Utils.castView(view, R.id.image_1, "field 'image1'", LinearLayout.class);
    image1ClickView = view;
    // The anonymous listener captures target and passes the clicked view on, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image_2, "field 'image2'", LinearLayout.class);
    image2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image_3, "field 'image3'", LinearLayout.class);
    image3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xs_task, "field 'llXsTask' and method 'onViewClicked'");
    target.llXsTask = Utils.castView(view, R.id.ll_xs_task, "field 'llXsTask'", LinearLayout.class);
    llXsTaskClickView = view;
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
    TaskFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above catches any later call.
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.llXsTask = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    image1ClickView.setOnClickListener(null);
    image1ClickView = null;
    image2ClickView.setOnClickListener(null);
    image2ClickView = null;
    image3ClickView.setOnClickListener(null);
    image3ClickView = null;
    llXsTaskClickView.setOnClickListener(null);
    llXsTaskClickView = null;
  }
}
