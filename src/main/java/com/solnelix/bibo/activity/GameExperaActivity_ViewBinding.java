/*
 * Looks up GameExperaActivity's list view and empty-state view under a root view and stores them
 * in the activity. Neither view gets a listener, so unbind only clears the two fields. unbind
 * throws if called again, because target is nulled on the first call.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class GameExperaActivity_ViewBinding implements Unbinder {
  private GameExperaActivity target;

  @UiThread
  public GameExperaActivity_ViewBinding(GameExperaActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameExperaActivity_ViewBinding(GameExperaActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // ll_no_tip is stored as a plain View, so no type cast is checked for it; binding still fails
    // if the id is absent.
    target.ll_no_tip = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'll_no_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameExperaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_tip = null;
  }
}
