/*
 * Connects NewCollectionFragment's view fields to the inflated layout and routes taps on the claim
 * button to onViewClicked through a debouncing listener. The constructor fills all four fields and
 * throws if a required view is missing or has the wrong type. unbind reverses this once: it clears
 * the fields and the listener, and a second call throws.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class NewCollectionFragment_ViewBinding implements Unbinder {
  private NewCollectionFragment target;

  /**
   * Keeps the button view so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View view2131296374;

  @UiThread
  public NewCollectionFragment_ViewBinding(final NewCollectionFragment target, View source) {
    this.target = target;

    View view;
    target.taskTip = Utils.findRequiredViewAsType(source, R.id.task_tip, "field 'taskTip'", TextView.class);
    target.collectionTaskText = Utils.findRequiredViewAsType(source, R.id.collection_task_text, "field 'collectionTaskText'", TextView.class);
    // The button is looked up once. The same view is cast into btnGetTask and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_getTask, "field 'btnGetTask' and method 'onViewClicked'");
    target.btnGetTask = Utils.castView(view, R.id.btn_getTask, "field 'btnGetTask'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTaskBottom = Utils.findRequiredViewAsType(source, R.id.ll_task_bottom, "field 'llTaskBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCollectionFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of touching views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTip = null;
    target.collectionTaskText = null;
    target.btnGetTask = null;
    target.llTaskBottom = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
