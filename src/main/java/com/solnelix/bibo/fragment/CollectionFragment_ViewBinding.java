/*
 * Connects CollectionFragment's two annotated view fields to views found by id in the given root
 * view, and sets them back to null on unbind.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is absent, so the layout must contain both
    // lRecyclerView and ll_no_tip.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ll_no_tip = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'll_no_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.ll_no_tip = null;
  }
}
