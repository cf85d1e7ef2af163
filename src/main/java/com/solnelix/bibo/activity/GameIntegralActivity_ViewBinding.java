/*
 * Wires the views of GameIntegralActivity's layout into the activity's fields and sends clicks on
 * five of them to its onViewClicked method, which tells them apart by view id. The constructor
 * looks up each id under a root view and assigns the result. unbind later reverses this: it nulls
 * every field and removes each click listener. The five private View fields hold the clickable
 * views between those two calls, because the listeners have to be detached from the views
 * themselves. unbind may run only once per binding; a second call throws.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class GameIntegralActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private GameIntegralActivity target;

  /**
   * The clickable views are kept only so unbind can clear their listeners; the activity's own
   * fields are nulled separately.
   */
  private View ivLeftView;
  private View tixianView;
  private View btnScoreView;
  private View tvTradeView;
  private View tvMallView;

  @UiThread
  public GameIntegralActivity_ViewBinding(GameIntegralActivity target) {
    // For an activity, the search root is the window's decor view, so every id in the content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameIntegralActivity_ViewBinding(final GameIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout, and its error
    // uses the quoted description. This means a missing view is caught here rather than left as a
    // null field that fails later.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener, so rapid repeated taps collapse into one call. All five clickable
    // views forward to the same onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tvTiXian' and method 'onViewClicked'");
    target.tvTiXian = Utils.castView(view, R.id.tixian, "field 'tvTiXian'", TextView.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_scoreTotal, "field 'scoreTotal'", TextView.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_score, "field 'btnScore' and method 'onViewClicked'");
    target.btnScore = Utils.castView(view, R.id.btn_score, "field 'btnScore'", TextView.class);
    btnScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_canWithdrawal, "field 'tvCanWithdrawal'", TextView.class);
    target.llCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.ll_canWithdrawal, "field 'llCanWithdrawal'", LinearLayout.class);
    // The divider lines are bound as plain View, so no cast is applied to them.
    target.viewScoreLine1 = Utils.findRequiredView(source, R.id.view_score_line1, "field 'viewScoreLine1'");
    target.tvHaswithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_haswithdrawal, "field 'tvHaswithdrawal'", TextView.class);
    target.llHaswithdrawal = Utils.findRequiredViewAsType(source, R.id.ll_haswithdrawal, "field 'llHaswithdrawal'", LinearLayout.class);
    target.viewScoreLine2 = Utils.findRequiredView(source, R.id.view_score_line2, "field 'viewScoreLine2'");
    target.tvFrozen = Utils.findRequiredViewAsType(source, R.id.tv_frozen, "field 'tvFrozen'", TextView.class);
    target.llFrozen = Utils.findRequiredViewAsType(source, R.id.ll_frozen, "field 'llFrozen'", LinearLayout.class);
    target.tvCanWithdrawalTip = Utils.findRequiredViewAsType(source, R.id.tv_canWithdrawal_tip, "field 'tvCanWithdrawalTip'", TextView.class);
    target.tvHaswithdrawalTip = Utils.findRequiredViewAsType(source, R.id.tv_haswithdrawal_tip, "field 'tvHaswithdrawalTip'", TextView.class);
    target.tvFrozenTip = Utils.findRequiredViewAsType(source, R.id.tv_frozen_tip, "field 'tvFrozenTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onViewClicked'");
    target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    tvTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tvMall' and method 'onViewClicked'");
    target.tvMall = Utils.castView(view, R.id.tv_mall, "field 'tvMall'", TextView.class);
    tvMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBountyUseage = Utils.findRequiredViewAsType(source, R.id.ll_bounty_useage, "field 'llBountyUseage'", LinearLayout.class);
    target.flScoreParent = Utils.findRequiredViewAsType(source, R.id.fl_scoreParent, "field 'flScoreParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameIntegralActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws, rather than nulling the
    // fields twice or touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets its views be collected once the layout is gone. The
    // activity must not read these fields after unbind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTiXian = null;
    target.scoreTotal = null;
    target.lRecyclerView = null;
    target.titleBarTvLeft = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.btnScore = null;
    target.tvAmount = null;
    target.tvCanWithdrawal = null;
    target.llCanWithdrawal = null;
    target.viewScoreLine1 = null;
    target.tvHaswithdrawal = null;
    target.llHaswithdrawal = null;
    target.viewScoreLine2 = null;
    target.tvFrozen = null;
    target.llFrozen = null;
    target.tvCanWithdrawalTip = null;
    target.tvHaswithdrawalTip = null;
    target.tvFrozenTip = null;
    target.tvTrade = null;
    target.tvMall = null;
    target.llBountyUseage = null;
    target.flScoreParent = null;

    // The listeners are removed as well, because each anonymous listener captures the activity as
    // target. If they stayed set, the activity would remain reachable from its views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    btnScoreView.setOnClickListener(null);
    btnScoreView = null;
    tvTradeView.setOnClickListener(null);
    tvTradeView = null;
    tvMallView.setOnClickListener(null);
    tvMallView = null;
  }
}
