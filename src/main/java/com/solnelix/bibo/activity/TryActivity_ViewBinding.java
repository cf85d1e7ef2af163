/*
 * Connects TryActivity's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view by id, stores it in the activity's
 * field, and routes clicks on the back button and ll_try_charge to onViewClicked through
 * debouncing listeners. unbind clears the activity's fields and detaches both listeners, and may
 * run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class TryActivity_ViewBinding implements Unbinder {
  private TryActivity target;

  /**
   * Back-button view, kept so unbind can remove its click listener.
   */
  private View view2131297195;

  /**
   * ll_try_charge view, kept for the same reason; the activity has no field for it.
   */
  private View view2131296747;

  @UiThread
  public TryActivity_ViewBinding(TryActivity target) {
    // Uses the window's decor view as the root in which ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryActivity_ViewBinding(final TryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ll_no_tip = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'll_no_tip'");
    view = Utils.findRequiredView(source, R.id.ll_try_charge, "method 'onViewClicked'");
    view2131296747 = view;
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
    TryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.lRecyclerView = null;
    target.ll_no_tip = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
