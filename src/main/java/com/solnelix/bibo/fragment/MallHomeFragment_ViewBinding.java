/*
 * Connects MallHomeFragment's annotated view fields to views in the inflated layout and sends
 * clicks on five views to its onViewClicked method. The constructor looks up each required view by
 * id and casts it to the field's type. For clickable views it also keeps the view privately, so
 * that unbind can later detach the listener. A binding can be cleared only once: unbind clears
 * target first, and a second call throws.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallHomeFragment_ViewBinding implements Unbinder {
  private MallHomeFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View llTodayNewView;
  private View llHotSellView;
  private View llPopularityView;
  private View ivMallBackView;
  private View llSearchView;

  @UiThread
  public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or the view has another type. The description
    // string names the field in the error message.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'homeIndicator'", MagicIndicator.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    View view;
    // Views that are both a field and a click target are found once and then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_today_new, "field 'llTodayNew' and method 'onViewClicked'");
    target.llTodayNew = Utils.castView(view, R.id.ll_today_new, "field 'llTodayNew'", LinearLayout.class);
    llTodayNewView = view;
    // Butterknife's debouncing listener suppresses rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_sell, "field 'llHotSell' and method 'onViewClicked'");
    target.llHotSell = Utils.castView(view, R.id.ll_hot_sell, "field 'llHotSell'", LinearLayout.class);
    llHotSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popularity, "field 'llPopularity' and method 'onViewClicked'");
    target.llPopularity = Utils.castView(view, R.id.ll_popularity, "field 'llPopularity'", LinearLayout.class);
    llPopularityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBanner2 = Utils.findRequiredViewAsType(source, R.id.home_banner2, "field 'homeBanner2'", Banner.class);
    target.homeIndicator2 = Utils.findRequiredViewAsType(source, R.id.home_indicator2, "field 'homeIndicator2'", MagicIndicator.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_mall_back, "field 'ivMallBack' and method 'onViewClicked'");
    target.ivMallBack = Utils.castView(view, R.id.iv_mall_back, "field 'ivMallBack'", ImageView.class);
    ivMallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMallHomeSearch = Utils.findRequiredViewAsType(source, R.id.et_mall_home_search, "field 'etMallHomeSearch'", TextView.class);
    target.ivMallMessage = Utils.findRequiredViewAsType(source, R.id.iv_mall_message, "field 'ivMallMessage'", ImageView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", CardView.class);
    target.mallHomeRefresh = Utils.findRequiredViewAsType(source, R.id.mall_home_refresh, "field 'mallHomeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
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
    MallHomeFragment target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, which is why onResume checks the banners
    // for null.
    target.homeBanner = null;
    target.homeIndicator = null;
    target.rvClassify = null;
    target.llTodayNew = null;
    target.llHotSell = null;
    target.llPopularity = null;
    target.homeBanner2 = null;
    target.homeIndicator2 = null;
    target.rvRecommend = null;
    target.ivMallBack = null;
    target.etMallHomeSearch = null;
    target.ivMallMessage = null;
    target.itemRoot = null;
    target.mallHomeRefresh = null;
    target.llSearch = null;

    // The listeners capture the fragment, so clearing them stops the views from keeping it
    // reachable.
    llTodayNewView.setOnClickListener(null);
    llTodayNewView = null;
    llHotSellView.setOnClickListener(null);
    llHotSellView = null;
    llPopularityView.setOnClickListener(null);
    llPopularityView = null;
    ivMallBackView.setOnClickListener(null);
    ivMallBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
