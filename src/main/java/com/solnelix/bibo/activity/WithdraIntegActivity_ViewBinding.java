/*
 * Binds WithdraIntegActivity's five view fields from a view tree and routes clicks on the back
 * icon, tv_TX and btn_desc to its onViewClicked through debouncing listeners. The three clicked
 * views are kept in fields so unbind can remove their listeners after nulling the activity's view
 * fields. The one-argument constructor searches the window's decor view. A second unbind throws,
 * because the target is nulled on the first.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class WithdraIntegActivity_ViewBinding implements Unbinder {
  private WithdraIntegActivity target;

  /**
   * Holds the back icon so unbind can detach its click listener.
   */
  private View view2131297195;

  /**
   * Holds tv_TX so unbind can detach its click listener.
   */
  private View view2131297223;

  /**
   * Holds btn_desc so unbind can detach its click listener.
   */
  private View view2131296373;

  @UiThread
  public WithdraIntegActivity_ViewBinding(WithdraIntegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdraIntegActivity_ViewBinding(final WithdraIntegActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_TX, "field 'btnTx' and method 'onViewClicked'");
    target.btnTx = Utils.castView(view, R.id.tv_TX, "field 'btnTx'", TextView.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.canUseScore = Utils.findRequiredViewAsType(source, R.id.tv_canUse, "field 'canUseScore'", TextView.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    // btn_desc has only a click handler and no field on the activity, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_desc, "method 'onViewClicked'");
    view2131296373 = view;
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
    WithdraIntegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.btnTx = null;
    target.canUseScore = null;
    target.lRecyclerView = null;

    // The listeners are removed here because the views may outlive the activity that the listeners
    // call back into.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
