/*
 * Looks up the views of a goods detail screen inside a root view and stores each one in a field of
 * the GoodsDetailActivity. Taps on nine of those views are routed to the activity's single
 * onViewClicked method. The two-argument constructor does every lookup in one pass. The
 * one-argument form passes the window's decor view as the root, so it only works once the
 * activity's content view is set. The nine click targets are also kept in private fields here so
 * unbind can detach their listeners. unbind then clears every bound field on the activity and can
 * succeed only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these private view fields holds the view found for one click target below, kept only
   * so unbind can remove its listener later.
   */
  private View view2131296386;

  private View view2131296379;

  private View view2131296361;

  private View view2131296710;

  private View view2131297044;

  private View view2131296600;

  private View view2131296375;

  private View view2131296657;

  private View view2131297336;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the decor view as the search root, so every id looked up below must exist somewhere in
    // the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another class, and the quoted text names the field in that message. A failure partway leaves
    // the fields assigned before it already set on target.
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", Banner.class);
    target.shopIndicator = Utils.findRequiredViewAsType(source, R.id.shop_indicator, "field 'shopIndicator'", MagicIndicator.class);
    target.cvHome = Utils.findRequiredViewAsType(source, R.id.cv_home, "field 'cvHome'", CardView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vipPrice, "field 'tvVipPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvExpressFree = Utils.findRequiredViewAsType(source, R.id.tv_express_free, "field 'tvExpressFree'", TextView.class);
    target.tvExpressFast = Utils.findRequiredViewAsType(source, R.id.tv_express_fast, "field 'tvExpressFast'", TextView.class);
    // Click targets are first found without a type, so the same view can be cast for the
    // activity's field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_size, "field 'btnSize' and method 'onViewClicked'");
    target.btnSize = Utils.castView(view, R.id.btn_size, "field 'btnSize'", TextView.class);
    view2131296386 = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once. The activity tells the nine targets apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_params, "field 'btnParams' and method 'onViewClicked'");
    target.btnParams = Utils.castView(view, R.id.btn_params, "field 'btnParams'", TextView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSame = Utils.findRequiredViewAsType(source, R.id.rv_same, "field 'rvSame'", RecyclerView.class);
    target.rvTodayHot = Utils.findRequiredViewAsType(source, R.id.rv_today_hot, "field 'rvTodayHot'", RecyclerView.class);
    target.tvshopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvshopType'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_addCart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_addCart, "field 'btnAddCart'", TextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyNow, "field 'llBuyNow' and method 'onViewClicked'");
    target.llBuyNow = Utils.castView(view, R.id.ll_buyNow, "field 'llBuyNow'", LinearLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id differ here (shopName from tv_shopName, and likewise userEvCount
    // from tv_userEvCount), so renaming either one must keep the other in step.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_branddesc, "field 'rlBranddesc' and method 'onViewClicked'");
    target.rlBranddesc = Utils.castView(view, R.id.rl_branddesc, "field 'rlBranddesc'", RelativeLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.wv_goodsDetail, "field 'wvGoodsDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUserEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_userEvaluation, "field 'rvUserEvaluation'", RecyclerView.class);
    target.llUserEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_userEvaluation, "field 'llUserEvaluation'", LinearLayout.class);
    target.userEvCount = Utils.findRequiredViewAsType(source, R.id.tv_userEvCount, "field 'userEvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lookEv, "field 'btnLookEv' and method 'onViewClicked'");
    target.btnLookEv = Utils.castView(view, R.id.btn_lookEv, "field 'btnLookEv'", TextView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsvDetail = Utils.findRequiredViewAsType(source, R.id.nsv_detail, "field 'nsvDetail'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buyPrice, "field 'tvBuyPrice'", TextView.class);
    // tv_jumpCart gets a listener but no field on the activity, so the activity can react to its
    // taps but holds no reference to the view.
    view = Utils.findRequiredView(source, R.id.tv_jumpCart, "method 'onViewClicked'");
    view2131297336 = view;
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
    // reach the activity's fields.
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views means code running after unbind sees null
    // rather than views that are no longer in use.
    target.shopBanner = null;
    target.shopIndicator = null;
    target.cvHome = null;
    target.tvGoodsTitle = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.llPrice = null;
    target.tvShare = null;
    target.tvExpressPrice = null;
    target.tvSaleCount = null;
    target.tvLocation = null;
    target.tvQuality = null;
    target.tvExpressFree = null;
    target.tvExpressFast = null;
    target.btnSize = null;
    target.btnParams = null;
    target.rvSame = null;
    target.rvTodayHot = null;
    target.tvshopType = null;
    target.ivShopImg = null;
    target.btnAddCart = null;
    target.llBuyNow = null;
    target.shopName = null;
    target.rlBranddesc = null;
    target.wvGoodsDetail = null;
    target.ivBack = null;
    target.rvUserEvaluation = null;
    target.llUserEvaluation = null;
    target.userEvCount = null;
    target.btnLookEv = null;
    target.nsvDetail = null;
    target.ivTop = null;
    target.tvBuyPrice = null;

    // Listeners are removed before the stored views are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its view.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
  }
}
