/*
 * Shows one product's detail screen. It reads the product id from the launching intent, then sends
 * separate network requests for the product detail, similar products and hot products; each
 * request fills its own views or list adapter when it succeeds. The detail result is kept in
 * resultBean and must exist before the spec chooser can open, and the spec data is fetched once
 * and then cached. A ChoseParamsEvent received over EventBus stores the chosen spec key, attribute
 * ids, count and price. The buy-now and add-to-cart buttons use those stored values, or open the
 * spec chooser when nothing has been chosen yet.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.EvaluateTipAdapter;
import com.solnelix.bibo.adapter.SameGoodsAdapter;
import com.solnelix.bibo.adapter.TodayHotAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.GoodsSearchResultBean;
import com.solnelix.bibo.bean.GoodsSpecBean;
import com.solnelix.bibo.bean.MallRecommendBean;
import com.solnelix.bibo.bean.SameGoodsBean;
import com.solnelix.bibo.event.ChoseParamsEvent;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;
import com.solnelix.bibo.widgets.BrandDescPop;
import com.solnelix.bibo.widgets.ParamPop;
import com.solnelix.bibo.widgets.RoundBackgroundColorSpan;
import com.solnelix.bibo.widgets.SelectSizePop;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below are filled by ButterKnife.bind in onCreate and stay null until that call, so
 * every view access must come after it.
 */
public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.shop_banner)
    Banner shopBanner;
    @BindView(R.id.shop_indicator)
    MagicIndicator shopIndicator;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shopName)
    TextView shopName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_shop_type)
    TextView tvshopType;
    @BindView(R.id.tv_express_fast)
    TextView tvExpressFast;
    @BindView(R.id.tv_express_free)
    TextView tvExpressFree;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.btn_size)
    TextView btnSize;
    @BindView(R.id.btn_params)
    TextView btnParams;
    @BindView(R.id.wv_goodsDetail)
    WebView wvGoodsDetail;
    @BindView(R.id.rl_branddesc)
    RelativeLayout rlBranddesc;
    @BindView(R.id.rv_same)
    RecyclerView rvSame;
    @BindView(R.id.rv_today_hot)
    RecyclerView rvTodayHot;
    @BindView(R.id.cv_home)
    CardView cvHome;
    @BindView(R.id.btn_addCart)
    TextView btnAddCart;
    @BindView(R.id.tv_buyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.ll_buyNow)
    LinearLayout llBuyNow;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.nsv_detail)
    NestedScrollView nsvDetail;
    @BindView(R.id.tv_userEvCount)
    TextView userEvCount;
    @BindView(R.id.rv_userEvaluation)
    RecyclerView rvUserEvaluation;
    @BindView(R.id.btn_lookEv)
    TextView btnLookEv;
    @BindView(R.id.ll_userEvaluation)
    LinearLayout llUserEvaluation;
    @BindView(R.id.tv_vipPrice)
    TextView tvVipPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    private SameGoodsAdapter sameAdapter;
    private List<SameGoodsBean> sameGoodsList = new ArrayList<>();
    /**
     * brandPop is created once in onCreate. paramPop is rebuilt on each parameters click, while
     * sizePop is built on the first spec request and then reused.
     */
    BrandDescPop brandPop;
    ParamPop paramPop;
    SelectSizePop sizePop;

    private TodayHotAdapter hotAdapter;
    private List<MallRecommendBean> todayHotList = new ArrayList<>();

    /**
     * Read from the "goodsId" extra. It is -1 when the extra is missing, and that value is still
     * sent in every request.
     */
    private int goodsId;
    private EvaluateTipAdapter evaluateTipAdapter;
    private List<GoodsSearchResultBean.EvaluationBean> evaluationBeans = new ArrayList<>();
    /**
     * Parameters from the last detail response. They stay null until the response arrives, which
     * the parameters button treats the same as an empty list.
     */
    private List<GoodsSearchResultBean.ParamsBean> paramsBeans;
    /**
     * Holds the last detail result; getGoodsSize refuses to open the spec chooser while this is
     * null.
     */
    private GoodsSearchResultBean resultBean;
    /**
     * Caches the spec data after the first successful spec request, so later chooser opens skip
     * the network.
     */
    private GoodsSpecBean goodsSpecBean;

    /**
     * Set only by handleParamsInfo. While it is empty or null, the buy and cart buttons open the
     * spec chooser instead of acting.
     */
    private String dyKey;

    /**
     * These hold the rest of the latest choice: attrIds is sent with the cart request, buyCount
     * must be positive before buying, and totalPrice is shown in tvBuyPrice.
     */
    private String attrIds;
    private int buyCount;
    private int totalPrice;

    /**
     * Stores the id under "goodsId", the same key that onCreate reads back.
     */
    public static Intent newIntent(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        // The adapters wrap the list fields and exist before binding, but they are attached to
        // their RecyclerViews only after bind runs.
        sameAdapter = new SameGoodsAdapter(sameGoodsList);
        hotAdapter = new TodayHotAdapter(todayHotList);
        evaluateTipAdapter = new EvaluateTipAdapter(evaluationBeans);
        brandPop = new BrandDescPop(this);
        // Must run before initSame, initWebView and the requests, because each of those touches
        // bound views.
        ButterKnife.bind(this);
        // Turns off nested scrolling so these lists move with the outer NestedScrollView instead
        // of scrolling on their own.
        rvSame.setNestedScrollingEnabled(false);
        rvTodayHot.setNestedScrollingEnabled(false);
        initSame();
        initTodyHot();
        // Read before the requests below, because each request puts goodsId into its map.
        goodsId = getIntent().getIntExtra("goodsId", -1);
        // Configures the WebView before getGoodsDetail loads HTML into it, so the content uses
        // these settings.
        initWebView();
        getGoodsDetail();
        initEv();
        getRecommendGoods();
        getHotGoodsData();
        // Registering lets handleParamsInfo receive spec choices; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Tapping a similar or hot product opens another detail screen for that item's id, stacked
        // on top of this one.
        sameAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(GoodsDetailActivity.newIntent(GoodsDetailActivity.this, sameAdapter.getData().get(position).getId()));
        });

        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(GoodsDetailActivity.newIntent(GoodsDetailActivity.this, hotAdapter.getData().get(position).getId()));
        });
    }

    /**
     * Lays out the single evaluation vertically. Tapping it only shows a toast, the same as the
     * see-all button.
     */
    private void initEv() {
        rvUserEvaluation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUserEvaluation.setAdapter(evaluateTipAdapter);
        evaluateTipAdapter.setOnItemClickListener((adapter, view, position) -> {
            Toast.makeText(GoodsDetailActivity.this, "查看全部评论", Toast.LENGTH_SHORT).show();
        });

    }

    //获取相同商品数据
    private void getRecommendGoods() {
        // Similar products are looked up by this product's "id". A null response or result leaves
        // the list as it was, and failures are ignored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        mCommAPI.goodsRecommend(map).enqueue(new CommCallback<BaseDictResponse<List<SameGoodsBean>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<SameGoodsBean>> response) {
                if (response != null && response.getResult() != null) {
                    sameAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String message, int extra) {

            }
        });
    }

    //获取热销商品
    private void getHotGoodsData() {
        // Hot products come from the general goods query with "is_hot" set to true, and the
        // results fill the two-column grid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_hot", true);
        mCommAPI.getGoods(map).enqueue(new CommCallback<BaseDictResponse<List<MallRecommendBean>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<MallRecommendBean>> response) {
                if (response != null && response.getResult() != null) {
                    hotAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String message, int extra) {

            }
        });
    }

    private void getGoodsDetail() {
        // Both callbacks dismiss the loading dialog, so it closes whichever way the request ends.
        mLoadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        mCommAPI.getGoodsDetail(map).enqueue(new CommCallback<BaseDictResponse<GoodsSearchResultBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<GoodsSearchResultBean> response) {
                // Assigned even when the result is null, which clears any earlier detail and makes
                // getGoodsSize refuse again.
                resultBean = response.getResult();
                mLoadingDialog.dismiss();
                if (response.getResult() != null) {
                    setTitleStytle(response.getResult().getGoods_name());
                    tvPrice.setText(String.valueOf(response.getResult().getPrice()));
                    tvVipPrice.setText(String.valueOf(response.getResult().getMember_price() + ")"));
                    tvSaleCount.setText("已售" + response.getResult().getSales_count() + "件");
                    // Joins the province and city names with no separator.
                    tvLocation.setText(response.getResult().getProvince_name() + response.getResult().getCity_name() );
                    // An empty or null album leaves the banner untouched; see initAlbum.
                    initAlbum(response.getResult().getAlbum());
                    paramsBeans = response.getResult().getParams();
                    shopName.setText(response.getResult().getShop_name());
                    GlideUtil.showImg(response.getResult().getIcon(), ivShopImg);
                    showDetailContent(response.getResult().getDetailed_content());
                    //展示用户评论的部分
                    List<GoodsSearchResultBean.EvaluationBean> evList = new ArrayList<>();
                    // The detail carries at most one evaluation, so it is wrapped in a one-item
                    // list. When there is none, the whole evaluation section is hidden.
                    if (response.getResult().getEvaluation() != null) {
                        evList.add(response.getResult().getEvaluation());
                        evaluateTipAdapter.setNewData(evList);
                        llUserEvaluation.setVisibility(View.VISIBLE);
                    } else {
                        llUserEvaluation.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, int extra) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = wvGoodsDetail.getSettings();
        // JavaScript and DOM storage are enabled so the detail HTML can run scripts and use
        // storage. Wide viewport together with overview mode scales wide pages down to the screen
        // width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // TEXT_AUTOSIZING exists only from API 19 (KitKat), so older devices fall back to the
        // NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The WebView gets a hardware layer only when it is already hardware accelerated.
        if (wvGoodsDetail.isHardwareAccelerated()) {
            wvGoodsDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void showDetailContent(String content) {
        // Loads the content as an HTML string. With a null base URL, relative paths inside it
        // resolve against about:blank.
        wvGoodsDetail.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    private void initTodyHot() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvTodayHot.setLayoutManager(gridLayoutManager);
        rvTodayHot.setAdapter(hotAdapter);
    }

    private void initSame() {
        rvSame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSame.setAdapter(sameAdapter);
    }

    /**
     * 设置标题样式
     */
    private void setTitleStytle(String goods) {
        // Both the product name line and the shop type line get the same badge prefix. The shop
        // type line shows only the prefix, because an empty string is passed for it.
        setBorder(goods, tvGoodsTitle);
        setBorder("", tvshopType);
    }

    private void setBorder(String title, TextView v) {
        String prefix = "微米商城";
        // The fixed prefix is prepended. The rounded span then covers characters 0 to
        // prefix.length(), so only the prefix is badged. INCLUSIVE_EXCLUSIVE means text inserted
        // right after the prefix stays outside the span.
        title = prefix + title;
        SpannableString span = new SpannableString(title);
        int startColor = Color.parseColor("#F28521");
        int stopColor = Color.parseColor("#F28521");
        RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(this, startColor, stopColor,
                3);
        span.setSpan(roundBackgroundColorSpan, 0, prefix.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        v.setText(span);
        // Lets any clickable spans in the text receive taps.
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 商品主图banner
     */
    private void initAlbum(List<String> albumList) {
        // With no images, nothing is set up at all, indicator included.
        if (albumList == null || albumList.size() == 0) {
            return;
        }
        // Each banner page loads its path with Glide into the page's ImageView.
        shopBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片集合
        shopBanner.setImages(albumList);
        //设置banner样式，不使用自带指示器
        shopBanner.setBannerStyle(0);
        //设置轮播时间
        shopBanner.setDelayTime(2500);
        //设置指示器
        CircleNavigator navigator = new CircleNavigator(this);
        // Creates one dot per album image, so the dot count matches the banner's page count.
        navigator.setCircleCount(albumList.size());
        navigator.setRadius(3);
        navigator.setCircleColor(Color.parseColor("#F69936"));
        navigator.setCircleClickListener(index -> {
        });
        shopIndicator.setNavigator(navigator);
        //指示器跟随banner翻页
        shopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Each ViewPager callback is passed unchanged to the indicator, so the dots follow
                // the banner as it scrolls.
                shopIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                shopIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                shopIndicator.onPageScrollStateChanged(i);
            }
        });
        shopBanner.setOnBannerListener(position -> {
        });
        //banner设置方法全部调用完毕时最后调用
        shopBanner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play restarts on every resume. The detail request here also runs on first launch,
        // right after the one made in onCreate.
        if (shopBanner != null)
            shopBanner.startAutoPlay();
        //重新获取该商品数据
        getGoodsDetail();
    }

    @OnClick({R.id.btn_lookEv, R.id.iv_back, R.id.iv_top, R.id.rl_branddesc, R.id.btn_params, R.id.btn_size,
            R.id.ll_buyNow, R.id.btn_addCart, R.id.tv_jumpCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_top:
                // Jumps to the top at once, without animation.
                nsvDetail.scrollTo(0, 0);
                break;
            case R.id.rl_branddesc://品牌信息
                brandPop.show();
                break;
            case R.id.btn_params://参数信息
                // Null or empty parameters show a toast instead of an empty popup. Otherwise a new
                // popup is built from the current list on each click.
                if (paramsBeans == null || paramsBeans.size() == 0) {
                    Toast.makeText(this, "暂无参数信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                paramPop = new ParamPop(this, paramsBeans);
                paramPop.show();
                break;
            case R.id.btn_size://规格选择
                getGoodsSize();
                break;
            case R.id.tv_jumpCart://跳转到购物车
                startActivity(new Intent(this, MallUpdateActivity.class));
                break;
            case R.id.ll_buyNow://立即购买
                // With no spec chosen, the chooser opens instead. With a spec chosen, the count
                // must be positive, and the order is sent as a one-element list of "dyKey:count";
                // for example, key "abc" with count 2 gives "abc:2".
                if (TextUtils.isEmpty(dyKey)) {
                    getGoodsSize();
                    return;
                }
                if (buyCount <= 0) {
                    Toast.makeText(this, "请选择购买商品数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                String goodsSelectKey = dyKey + ":" + buyCount;
                ArrayList<String> goodsSelectList = new ArrayList<>();
                goodsSelectList.add(goodsSelectKey);
                startActivity(ConfirmOrderActivity.newIntent(GoodsDetailActivity.this, goodsSelectList));
                break;
            case R.id.btn_addCart://加入购物车
                if (TextUtils.isEmpty(dyKey)) {
                    getGoodsSize();
                    return;
                }
                if (buyCount <= 0) {
                    Toast.makeText(this, "请选择购买商品数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cart request uses attrIds rather than dyKey, together with the stored count.
                addGoods2Cart(goodsId, attrIds, buyCount);
                break;
            case R.id.btn_lookEv://全部评论
                Toast.makeText(GoodsDetailActivity.this, "查看全部评论", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleParamsInfo(ChoseParamsEvent event) {
        // Overwrites all four choice fields at once, so buy and cart always use the latest event.
        // totalPrice is shown as plain integer text.
        dyKey = event.getDyKey();
        attrIds = event.getAttrIds();
        buyCount = event.getCount();
        totalPrice = event.getTotalPrice();
        tvBuyPrice.setText(totalPrice + "");
        btnSize.setText("规格选择   " + event.getSizeText());
    }

    /**
     * 获取商品规格
     */
    private void getGoodsSize() {
        // The chooser needs the detail result, so nothing opens until one has arrived.
        if (resultBean == null) {
            Toast.makeText(this, "获取商品失败,请重新获取", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first call fetches the spec data by "goods_id" and caches it; later calls reuse the
        // cache without a request.
        if (goodsSpecBean == null) {
            mLoadingDialog.show();
            HashMap<String, Object> map = new HashMap<>();
            map.put("goods_id", goodsId);
            mCommAPI.getgoodsSpec(map).enqueue(new CommCallback<BaseDictResponse<GoodsSpecBean>>(this) {
                @Override
                public void onSuccess(BaseDictResponse<GoodsSpecBean> response) {
                    mLoadingDialog.dismiss();
                    if (response.getResult() == null) {
                        Toast.makeText(GoodsDetailActivity.this, "获取商品失败,请重新获取", Toast.LENGTH_SHORT).show();
                    } else {
                        goodsSpecBean = response.getResult();
                        // The popup is built once, from the first spec data. The cart listener is
                        // set again on every open and routes to addGoods2Cart.
                        if (sizePop == null)
                            sizePop = new SelectSizePop(GoodsDetailActivity.this, goodsId, resultBean,
                                    response.getResult());
                        sizePop.setAddCartListener((goodId, specIds, count) -> addGoods2Cart(goodId, specIds, count));
                        sizePop.show();
                    }
                }

                @Override
                public void onFailed(int code, String message, int extra) {
                    mLoadingDialog.dismiss();
                }
            });
        } else {
            if (sizePop == null)
                sizePop = new SelectSizePop(GoodsDetailActivity.this, goodsId, resultBean,
                        goodsSpecBean);
            sizePop.setAddCartListener((goodId, specIds, count) -> addGoods2Cart(goodId, specIds, count));
            sizePop.show();
        }
    }

    /**
     * 加入购物车
     */
    private void addGoods2Cart(int goodId, String specIds, int count) {
        // On success the spec popup is dismissed if it exists. On failure only the loading dialog
        // closes, and the popup stays open.
        mLoadingDialog.show();
        mCommAPI.addGoods2Cart(goodId, specIds, count).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsDetailActivity.this, "添加购物车成功", Toast.LENGTH_SHORT).show();
                if (sizePop != null)
                    sizePop.dismiss();
            }

            @Override
            public void onFailed(int code, String message, int extra) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in onCreate, so events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
