/*
 * Connects SetActivity to its layout. The constructor looks up each view by id and stores it in
 * the activity's matching field, and it gives each clickable row a listener that forwards to
 * onViewClicked. unbind reverses this by nulling the activity's fields and removing the listeners.
 * The binder keeps its own reference to each clickable view, so unbind can still detach the
 * listeners after the activity's fields are cleared. unbind may run only once.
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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null marks the binding as released.
   */
  private SetActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its click listener. tvTitle has
   * no such field because it is not clickable.
   */
  private View ivLeftView;
  private View idCardView;
  private View infoView;
  private View layoutSetPwdView;
  private View linkBankView;
  private View cardManageView;
  private View tvAddressView;
  private View tvPhoneView;
  private View tvOutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error. castView then checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // does not open two screens. doClick passes the clicked view on, so the activity can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is never clicked, so it is found and cast in a single call and gets no stored view
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'onViewClicked'");
    target.idCard = Utils.castView(view, R.id.id_card, "field 'idCard'", RelativeLayout.class);
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "field 'Info' and method 'onViewClicked'");
    target.Info = Utils.castView(view, R.id.info, "field 'Info'", RelativeLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setPwd, "field 'layoutSetPwd' and method 'onViewClicked'");
    target.layoutSetPwd = Utils.castView(view, R.id.layout_setPwd, "field 'layoutSetPwd'", RelativeLayout.class);
    layoutSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_bank, "field 'linkBank' and method 'onViewClicked'");
    target.linkBank = Utils.castView(view, R.id.link_bank, "field 'linkBank'", RelativeLayout.class);
    linkBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_Manage, "field 'cardManage' and method 'onViewClicked'");
    target.cardManage = Utils.castView(view, R.id.card_Manage, "field 'cardManage'", RelativeLayout.class);
    cardManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", RelativeLayout.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.phone, "field 'tvPhone'", RelativeLayout.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", RelativeLayout.class);
    tvOutView = view;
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
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    SetActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree.
    target.ivLeft = null;
    target.tvTitle = null;
    target.idCard = null;
    target.Info = null;
    target.layoutSetPwd = null;
    target.linkBank = null;
    target.cardManage = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvOut = null;

    // Removes each listener before dropping the reference. The listeners capture the activity, so
    // leaving them attached would keep it reachable from the views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    layoutSetPwdView.setOnClickListener(null);
    layoutSetPwdView = null;
    linkBankView.setOnClickListener(null);
    linkBankView = null;
    cardManageView.setOnClickListener(null);
    cardManageView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
  }
}
