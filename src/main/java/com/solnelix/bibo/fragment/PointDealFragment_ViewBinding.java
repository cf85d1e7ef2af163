/*
 * Connects PointDealFragment's list, empty-tip container and tip text fields to the inflated
 * layout, and routes taps on the tip container to onViewClicked through a debouncing listener. The
 * constructor throws if a required view is missing or has the wrong type. unbind clears the three
 * fields and the listener once; a second call throws.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class PointDealFragment_ViewBinding implements Unbinder {
  private PointDealFragment target;

  /**
   * Keeps the tip container so unbind can detach its click listener.
   */
  private View view2131296726;

  @UiThread
  public PointDealFragment_ViewBinding(final PointDealFragment target, View source) {
    this.target = target;

    View view;
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    // The tip container is stored as a plain View, so no cast is needed before it gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'll_no_tip' and method 'onViewClicked'");
    target.ll_no_tip = view;
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_no_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_tip, "field 'tv_no_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDealFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.ll_no_tip = null;
    target.tv_no_tip = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
