/*
 * Connects HomeFragment's annotated view fields to views in a given root and routes clicks on the
 * notice title to onViewClicked through a debouncing listener. The constructor must run after the
 * layout exists, because every lookup is required and fails on a missing id or a wrong type.
 * unbind clears each field and the title's listener, and can run only once.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields. It is set to null afterwards to mark the
   * bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Keeps the title view so its listener can be removed after the fragment's tvNoticeTitle field
   * has been set to null.
   */
  private View view2131297356;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'ivLayout'", LinearLayout.class);
    target.rvDayDo = Utils.findRequiredViewAsType(source, R.id.rv_day_do, "field 'rvDayDo'", LRecyclerView.class);
    target.llItemFunction = Utils.findRequiredViewAsType(source, R.id.ll_item_function, "field 'llItemFunction'", LinearLayout.class);
    target.vpHomeTop = Utils.findRequiredViewAsType(source, R.id.vp_home_top, "field 'vpHomeTop'", ViewPager.class);
    target.topViewPagerParent = Utils.findRequiredViewAsType(source, R.id.ll_home_top_parent, "field 'topViewPagerParent'", LinearLayout.class);
    target.homeAd = Utils.findRequiredViewAsType(source, R.id.home_ad, "field 'homeAd'", Banner.class);
    target.homeAdIndicator = Utils.findRequiredViewAsType(source, R.id.home_ad_indicator, "field 'homeAdIndicator'", MagicIndicator.class);
    target.ivNoticeLogo = Utils.findRequiredViewAsType(source, R.id.iv_notice_logo, "field 'ivNoticeLogo'", ImageView.class);
    // The title view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_notice_title, "field 'tvNoticeTitle' and method 'onViewClicked'");
    target.tvNoticeTitle = Utils.castView(view, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    view2131297356 = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeSystemNoticeBanner = Utils.findRequiredViewAsType(source, R.id.home_system_notice_banner, "field 'homeSystemNoticeBanner'", Banner.class);
    target.homeSystemNotcieIndicator = Utils.findRequiredViewAsType(source, R.id.home_system_notcie_indicator, "field 'homeSystemNotcieIndicator'", MagicIndicator.class);
    target.llSystemNotice = Utils.findRequiredViewAsType(source, R.id.ll_system_notice, "field 'llSystemNotice'", LinearLayout.class);
    target.flDayDoContainer = Utils.findRequiredViewAsType(source, R.id.fl_day_do_container, "field 'flDayDoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLayout = null;
    target.rvDayDo = null;
    target.llItemFunction = null;
    target.vpHomeTop = null;
    target.topViewPagerParent = null;
    target.homeAd = null;
    target.homeAdIndicator = null;
    target.ivNoticeLogo = null;
    target.tvNoticeTitle = null;
    target.homeSystemNoticeBanner = null;
    target.homeSystemNotcieIndicator = null;
    target.llSystemNotice = null;
    target.flDayDoContainer = null;

    // Removing the listener drops the reference it holds to the fragment.
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
  }
}
