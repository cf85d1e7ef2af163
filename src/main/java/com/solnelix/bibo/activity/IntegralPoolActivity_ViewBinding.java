/*
 * Attaches IntegralPoolActivity's title-bar views, two section layouts, their heading texts and
 * two hint texts to fields by id. Clicks on the back image and on both section layouts go to
 * onViewClicked. Construction does the lookups in order and fails on the first missing id or type
 * mismatch. unbind nulls the fields and removes the three listeners, and a second unbind throws.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class IntegralPoolActivity_ViewBinding implements Unbinder {
  private IntegralPoolActivity target;

  /**
   * Each of these three view fields holds a clickable view so unbind can remove its listener. The
   * listener captures the activity, so the view would otherwise keep it referenced.
   */
  private View view2131297195;

  private View view2131296679;

  private View view2131296670;

  @UiThread
  public IntegralPoolActivity_ViewBinding(IntegralPoolActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralPoolActivity_ViewBinding(final IntegralPoolActivity target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_guadan, "field 'layoutGuadan' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and fails with the given description
    // otherwise, since the field is typed as one.
    target.layoutGuadan = Utils.castView(view, R.id.layout_guadan, "field 'layoutGuadan'", RelativeLayout.class);
    view2131296679 = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has been cleared on the main thread.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralPoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutGuadan = null;
    target.layoutChenjiao = null;
    target.tvGuagan = null;
    target.tvChenjiao = null;
    target.tvHint1 = null;
    target.tvHint2 = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
