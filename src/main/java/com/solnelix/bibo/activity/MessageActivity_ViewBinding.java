/*
 * Connects MessageActivity to its layout. Five LinearLayout fields are looked up and cast, and six
 * views get debounced click listeners: those five plus the title-bar back icon. Every listener
 * calls the activity's onViewClicked with the clicked view. Each view with a listener is also held
 * in its own field here, so unbind can remove that listener without going through the activity.
 * unbind works in two passes, first nulling the activity's five fields and then detaching all six
 * listeners, and it throws if the target is already cleared.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * One holder per clicked view, set once in the constructor and cleared in unbind, so adding a
   * clickable view needs both a new holder and a matching removal.
   */
  private View view2131296584;

  private View view2131296682;

  private View view2131296689;

  private View view2131296683;

  private View view2131296678;

  private View view2131297195;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * final lets the anonymous listeners capture the activity; they call back into it until unbind
   * detaches them.
   */
  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one that is not a LinearLayout, throws an IllegalStateException naming
    // the field and method, which stops binding partway through.
    view = Utils.findRequiredView(source, R.id.integral_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.integral_shop, "field 'tvShop'", LinearLayout.class);
    view2131296584 = view;
    // The debounce is shared by all such listeners: after one click, the others are ignored until
    // the main thread re-enables them, so tapping two rows in quick succession opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "field 'lyShop' and method 'onViewClicked'");
    target.lyShop = Utils.castView(view, R.id.layout_shop, "field 'lyShop'", LinearLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xitong, "field 'layoutXT' and method 'onViewClicked'");
    target.layoutXT = Utils.castView(view, R.id.layout_xitong, "field 'layoutXT'", LinearLayout.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'layoutTask' and method 'onViewClicked'");
    target.layoutTask = Utils.castView(view, R.id.layout_task, "field 'layoutTask'", LinearLayout.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gonggao, "field 'layoutGonggao' and method 'onViewClicked'");
    target.layoutGonggao = Utils.castView(view, R.id.layout_gonggao, "field 'layoutGonggao'", LinearLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is wanted for the back icon, so the view is found but no activity field
    // is assigned; its id must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "method 'onViewClicked'");
    view2131297195 = view;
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
    MessageActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.lyShop = null;
    target.layoutXT = null;
    target.layoutTask = null;
    target.layoutGonggao = null;

    // Detaching each listener also removes that listener's captured reference to the activity.
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
