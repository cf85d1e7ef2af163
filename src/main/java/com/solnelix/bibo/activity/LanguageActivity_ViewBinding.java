/*
 * Binds LanguageActivity's back icon, title and two language rows. Clicks from the back icon and
 * both rows go to the single onViewClicked method, which receives the clicked view so the activity
 * can switch on its id. Each clickable view is kept in its own field so unbind can clear exactly
 * the listeners it set. unbind nulls the activity's fields and then detaches those listeners.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View ivLeftView;

  private View chineseLayoutView;

  private View englishLayoutView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup through findRequiredView serves both the field, via castView, and the click
    // listener. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity's switch on getId picks the branch; all three
        // listeners forward this way.
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it is looked up directly as a TextView and no view
    // reference is kept for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_chinese, "field 'layoutChinese' and method 'onViewClicked'");
    target.layoutChinese = Utils.castView(view, R.id.layout_chinese, "field 'layoutChinese'", LinearLayout.class);
    chineseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_english, "field 'layoutEnglish' and method 'onViewClicked'");
    target.layoutEnglish = Utils.castView(view, R.id.layout_english, "field 'layoutEnglish'", LinearLayout.class);
    englishLayoutView = view;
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
    LanguageActivity target = this.target;
    // A second unbind call fails here, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutChinese = null;
    target.layoutEnglish = null;

    // Listeners are removed before the references are dropped; once these fields are null, the
    // views can no longer be reached to detach them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    chineseLayoutView.setOnClickListener(null);
    chineseLayoutView = null;
    englishLayoutView.setOnClickListener(null);
    englishLayoutView = null;
  }
}
