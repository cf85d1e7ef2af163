package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;

public class ScoreTransationOrderActivity_ViewBinding implements Unbinder {
  private ScoreTransationOrderActivity target;

  private View btnBackView;

  private View btnContactView;

  private View tvStatusView;

  private View btnPicImgView;

  private View btnCanleOrderView;

  private View emptyViewView;

  @UiThread
  public ScoreTransationOrderActivity_ViewBinding(ScoreTransationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreTransationOrderActivity_ViewBinding(final ScoreTransationOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onViewClicked'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", ImageView.class);
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_picImg, "field 'btnPicImg' and method 'onViewClicked'");
    target.btnPicImg = Utils.castView(view, R.id.btn_picImg, "field 'btnPicImg'", TextView.class);
    btnPicImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canleOrder, "field 'btnCanleOrder' and method 'onViewClicked'");
    target.btnCanleOrder = Utils.castView(view, R.id.btn_canleOrder, "field 'btnCanleOrder'", TextView.class);
    btnCanleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentView = Utils.findRequiredViewAsType(source, R.id.nsv_parent, "field 'parentView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sml_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    emptyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOppoInfo = Utils.findRequiredViewAsType(source, R.id.ll_oppo_info, "field 'llOppoInfo'", LinearLayout.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.lineTime = Utils.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    target.lineAmount = Utils.findRequiredView(source, R.id.line_amount, "field 'lineAmount'");
    target.tvAccountText = Utils.findRequiredViewAsType(source, R.id.tv_accountText, "field 'tvAccountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreTransationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnContact = null;
    target.tvDesc = null;
    target.tvOperator = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvScore = null;
    target.ivImage = null;
    target.btnPicImg = null;
    target.btnCanleOrder = null;
    target.parentView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.llOppoInfo = null;
    target.llDesc = null;
    target.tvNotice = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvId = null;
    target.tvTime = null;
    target.rlTime = null;
    target.rlAmount = null;
    target.tvAuth = null;
    target.tvRealName = null;
    target.tvAlipay = null;
    target.tvPhoneNum = null;
    target.lineTime = null;
    target.lineAmount = null;
    target.tvAccountText = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnPicImgView.setOnClickListener(null);
    btnPicImgView = null;
    btnCanleOrderView.setOnClickListener(null);
    btnCanleOrderView = null;
    emptyViewView.setOnClickListener(null);
    emptyViewView = null;
  }
}
