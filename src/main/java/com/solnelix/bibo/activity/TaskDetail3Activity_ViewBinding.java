/*
 * Connects TaskDetail3Activity's annotated fields to views in its layout. The back arrow, the
 * login text and the two tab layouts each get a debouncing listener that calls onViewClicked. The
 * labels, hints and the row container are only looked up and type-checked. Views with listeners
 * are also kept privately so that unbind can detach them; unbind clears every field and throws if
 * it is called again.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class TaskDetail3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is the guard against a second unbind.
   */
  private TaskDetail3Activity target;

  /**
   * This field and the three below keep the clickable views so their listeners can be removed in
   * unbind.
   */
  private View view2131297195;

  private View view2131296679;

  private View view2131296670;

  private View view2131297341;

  @UiThread
  public TaskDetail3Activity_ViewBinding(TaskDetail3Activity target) {
    // Searches from the decor view so that any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetail3Activity_ViewBinding(final TaskDetail3Activity target, View source) {
    this.target = target;

    View view;
    // Every lookup goes through a required-view helper, so a layout without one of these ids fails
    // at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab containers, not their labels, receive the clicks; the labels bound below are only
    // recolored by onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_guadan, "field 'layoutGuadan' and method 'onViewClicked'");
    target.layoutGuadan = Utils.castView(view, R.id.layout_guadan, "field 'layoutGuadan'", RelativeLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chenjiao, "field 'layoutChenjiao' and method 'onViewClicked'");
    target.layoutChenjiao = Utils.castView(view, R.id.layout_chenjiao, "field 'layoutChenjiao'", RelativeLayout.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuagan = Utils.findRequiredViewAsType(source, R.id.tv_guadan, "field 'tvGuagan'", TextView.class);
    target.tvChenjiao = Utils.findRequiredViewAsType(source, R.id.tv_chenjiao, "field 'tvChenjiao'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    // mLinearLayout4 must be bound before onCreate fills it with rows, which holds because
    // ButterKnife.bind runs first there.
    target.mLinearLayout4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'mLinearLayout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetail3Activity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLogin = null;
    target.layoutGuadan = null;
    target.layoutChenjiao = null;
    target.tvGuagan = null;
    target.tvChenjiao = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.mLinearLayout4 = null;

    // Each listener is cleared before its reference is dropped so that the view no longer reaches
    // the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
