/*
 * Binds MainActivity's frameLayout and five tab views by id from a root view, casting each to its
 * declared type, and routes a click on any tab to target.onViewClicked through a
 * DebouncingOnClickListener. Each tab view is also kept in its own field so unbind can detach its
 * listener later; unbind nulls the activity's bound fields and these views, and works only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mrxmgd.baselib.view.MTabView;
import com.solnelix.bibo.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private MainActivity target;

  private View view2131297162;

  private View view2131297158;

  private View view2131297161;

  private View view2131297160;

  private View view2131297159;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw, citing the quoted field description, when
    // an id is missing or has the wrong type, so a broken layout fails at bind time.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_wallet, "field 'tabWallet' and method 'onViewClicked'");
    target.tabWallet = Utils.castView(view, R.id.tab_wallet, "field 'tabWallet'", MTabView.class);
    view2131297162 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a quick double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onViewClicked'");
    target.tabMessage = Utils.castView(view, R.id.tab_message, "field 'tabMessage'", MTabView.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_task, "field 'tabTask' and method 'onViewClicked'");
    target.tabTask = Utils.castView(view, R.id.tab_task, "field 'tabTask'", MTabView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_shop, "field 'tabShop' and method 'onViewClicked'");
    target.tabShop = Utils.castView(view, R.id.tab_shop, "field 'tabShop'", MTabView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_userCenter, "field 'tabUserCenter' and method 'onViewClicked'");
    target.tabUserCenter = Utils.castView(view, R.id.tab_userCenter, "field 'tabUserCenter'", MTabView.class);
    view2131297161 = view;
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
    MainActivity target = this.target;
    // A second unbind fails here instead of reaching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tabWallet = null;
    target.tabMessage = null;
    target.tabTask = null;
    target.tabShop = null;
    target.tabUserCenter = null;

    // Listeners are removed before each field is nulled, because these fields are the only
    // references this binding holds to the views.
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
  }
}
