/*
 * Connects Upload2Activity's annotated fields to views found by id and forwards clicks on the back
 * arrow, both image views and the submit button to onViewClicked. The constructor must run after
 * the layout is set, since every lookup is required and fails if the id is absent. unbind reverses
 * the binding: it drops the activity reference, nulls each bound field and removes each listener,
 * and a second call throws.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class Upload2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private Upload2Activity target;

  /**
   * Clickable views kept so unbind can remove their listeners. tv_down has no activity field but
   * still needs an entry here.
   */
  private View titleBarIvLeftView;
  private View imgClickView;
  private View ivRechargeClickView;
  private View tvDownClickView;

  @UiThread
  public Upload2Activity_ViewBinding(Upload2Activity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Upload2Activity_ViewBinding(final Upload2Activity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method and appears in the error raised when the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap does not open
    // the picker or start the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_game_server = Utils.findRequiredViewAsType(source, R.id.et_game_server, "field 'et_game_server'", EditText.class);
    target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", EditText.class);
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'iv_recharge' and method 'onViewClicked'");
    target.iv_recharge = Utils.castView(view, R.id.iv_recharge, "field 'iv_recharge'", ImageView.class);
    ivRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'onViewClicked'");
    tvDownClickView = view;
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
    Upload2Activity target = this.target;
    // Guards against unbinding twice. The activity reference is cleared first, so any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.img = null;
    target.et_account = null;
    target.et_game_server = null;
    target.et_nick_name = null;
    target.ll_recharge = null;
    target.iv_recharge = null;

    // Listeners are removed so the detached views no longer point back to the activity.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    ivRechargeClickView.setOnClickListener(null);
    ivRechargeClickView = null;
    tvDownClickView.setOnClickListener(null);
    tvDownClickView = null;
  }
}
