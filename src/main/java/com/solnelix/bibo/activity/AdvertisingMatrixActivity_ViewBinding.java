/*
 * Binds AdvertisingMatrixActivity's single list field to the recyclerView in its layout, and
 * clears it again on unbind. The one-argument constructor searches the activity's decor view, so
 * it must run after setContentView. A missing view makes the lookup throw, and the error message
 * includes the quoted field name.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class AdvertisingMatrixActivity_ViewBinding implements Unbinder {
  private AdvertisingMatrixActivity target;

  @UiThread
  public AdvertisingMatrixActivity_ViewBinding(AdvertisingMatrixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingMatrixActivity_ViewBinding(AdvertisingMatrixActivity target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingMatrixActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
  }
}
