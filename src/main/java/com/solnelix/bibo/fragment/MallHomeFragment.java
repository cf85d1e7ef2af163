/*
 * Builds the mall home screen: it sets up two grid lists, then sends four independent network
 * requests whose callbacks fill the adapters or configure the two banners. The requests load the
 * category grid, the top banner images, the recommended goods and the bottom ad images. All four
 * run again on pull-to-refresh and whenever the fragment becomes visible after being hidden. The
 * adapters and their backing lists are created with the fragment and shared by the setup methods,
 * the callbacks and the click handlers. Each banner drives its own MagicIndicator through a
 * page-change listener, and taps open either the goods search screen with a goods type or the
 * goods detail screen.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.GoodsDetailActivity;
import com.solnelix.bibo.activity.MallGoodsSearchActivity;
import com.solnelix.bibo.adapter.MallHomeClassifyAdapter;
import com.solnelix.bibo.adapter.MallRecommendAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.AppAdBean;
import com.solnelix.bibo.bean.MallClassifyBean;
import com.solnelix.bibo.bean.MallRecommendBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;

/**
 * 商城的fragment
 */

public class MallHomeFragment extends BaseFragment {
    /**
     * 顶部轮播图
     */
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_indicator)
    MagicIndicator homeIndicator;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.ll_today_new)
    LinearLayout llTodayNew;
    @BindView(R.id.ll_hot_sell)
    LinearLayout llHotSell;
    @BindView(R.id.ll_popularity)
    LinearLayout llPopularity;
    @BindView(R.id.home_banner2)
    Banner homeBanner2;
    @BindView(R.id.home_indicator2)
    MagicIndicator homeIndicator2;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.iv_mall_back)
    ImageView ivMallBack;
    @BindView(R.id.et_mall_home_search)
    TextView etMallHomeSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_mall_message)
    ImageView ivMallMessage;
    @BindView(R.id.item_root)
    CardView itemRoot;
    @BindView(R.id.mall_home_refresh)
    SmartRefreshLayout mallHomeRefresh;
    /**
     * Captured in onAttach and used as the context for callbacks, intents and navigators, and as
     * the activity closed by the back button.
     */
    private Activity mActivity;
    private Unbinder unbinder;
    private List<MallClassifyBean> classifyData = new ArrayList<>();
    /**
     * Built at field initialization, so the adapter already exists when onViewCreated attaches it
     * to rvClassify and registers its item click listener.
     */
    private MallHomeClassifyAdapter classifyAdapter = new MallHomeClassifyAdapter(classifyData);
    private List<MallRecommendBean> recommendBeans = new ArrayList<>();
    /**
     * Built at field initialization, like the category adapter, so initRecommendRv can attach it
     * and register the click listener before any data arrives.
     */
    private MallRecommendAdapter recommendAdapter = new MallRecommendAdapter(recommendBeans);


    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_mallhome);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout managers and adapters are attached before the requests go out, so results that
        // arrive later render in lists that are already set up.
        initRVClassify();
        initRecommendRv();
        // Both lists sit inside the refresh layout's scrolling content, so their own nested
        // scrolling is turned off and the outer container handles the scrolling.
        rvRecommend.setNestedScrollingEnabled(false);
        rvClassify.setNestedScrollingEnabled(false);
        // Passing false marks an initial load, so getHomeClassify shows the loading dialog and
        // does not try to end a refresh animation.
        getHomeClassify(false);
        getHomeBanner(false);
        getGoodsData(false);
        getMallHomeAd();
        // Only pull-down refresh is used; the recommended list is loaded in one request and is not
        // paged.
        mallHomeRefresh.setEnableLoadMore(false);
        // Reruns all four requests with true where a flag exists. Only the category request calls
        // finishRefresh, on both success and failure, so its outcome alone ends the refresh
        // animation.
        mallHomeRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
                    getHomeClassify(true);
                    getHomeBanner(true);
                    getGoodsData(true);
                    getMallHomeAd();
                }
        );
        classifyAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            // Reads the tapped category from the adapter's current data and opens search filtered
            // by that category's id.
            MallClassifyBean classifyBean = (MallClassifyBean) adapter.getData().get(position);
            startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_CATE, classifyBean.getId()));
        });
    }

    /**
     * 获取顶部轮播图(商城首页广告)
     */
    private void getHomeBanner(boolean pullRefresh) {
        String code = TYPE.BANNER.BANNER_5.getCode();
        Call<BaseDictResponse<List<String>>> call = mCommAPI.postBanner(code);
        call.enqueue(new CommCallback<BaseDictResponse<List<String>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<String>> response) {
                // A null response or result leaves the banner as it was. An empty list hides the
                // banner, and a non-empty list shows it and rebuilds it with the new paths.
                if (response != null && response.getResult() != null) {
                    if (response.getResult().isEmpty()) {
                        homeBanner.setVisibility(View.GONE);
                    } else {
                        homeBanner.setVisibility(View.VISIBLE);
                        initTopBannerAndNav(response.getResult());
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, int resultCode) {

            }
        });


    }


    /**
     * 获取首页分类数据
     */
    private void getHomeClassify(boolean pullrefresh) {
        // A pull-to-refresh already shows the refresh header, so the dialog is shown only for
        // initial or re-shown loads.
        if (!pullrefresh) {
            mLoadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_home", true);
        Call<BaseDictResponse<List<MallClassifyBean>>> call = mCommAPI.getGoodsClassify(map);
        call.enqueue(new CommCallback<BaseDictResponse<List<MallClassifyBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<MallClassifyBean>> response) {
                // Dismissed before the response is checked, so the dialog closes even when the
                // result is null.
                mLoadingDialog.dismiss();
                if (pullrefresh) {
                    mallHomeRefresh.finishRefresh();
                }
                if (response != null && response.getResult() != null) {
                    // setNewData replaces the whole list, so repeated loads do not append
                    // duplicate categories.
                    classifyAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String message, int resultCode) {
                // Failure still closes the dialog and ends the refresh, so neither stays on screen
                // after an error.
                mLoadingDialog.dismiss();
                if (pullrefresh) {
                    mallHomeRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 获取首页下部推荐商品数据
     */
    private void getGoodsData(boolean pullrefresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_recommend", true);
        Call<BaseDictResponse<List<MallRecommendBean>>> call = mCommAPI.getGoods(map);
        call.enqueue(new CommCallback<BaseDictResponse<List<MallRecommendBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<MallRecommendBean>> response) {
                if (response != null && response.getResult() != null) {
                    // Replaces the list rather than appending, so each refresh shows exactly the
                    // latest recommendation set.
                    recommendAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String message, int resultCode) {

            }
        });
    }


    private void initRecommendRv() {
        // Two vertical columns, in which items of different heights pack under each other instead
        // of aligning in rows.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Data is read at tap time, so the position indexes whatever list the last setNewData
            // installed.
            List<MallRecommendBean> data = recommendAdapter.getData();
            startActivity(GoodsDetailActivity.newIntent(mActivity, data.get(position).getId()));
        });
    }


    private void initRVClassify() {
        // Four categories per row.
        rvClassify.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvClassify.setAdapter(classifyAdapter);
    }

    /**
     * 获取商城首页底部广告
     */
    private void getMallHomeAd() {
        Call<BaseDictResponse<List<AppAdBean>>> appAd = mCommAPI.getAppAd(TYPE.AD.AD_MALL_HOME.getCode());
        appAd.enqueue(new CommCallback<BaseDictResponse<List<AppAdBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<AppAdBean>> response) {
                if (response != null && response.getResult() != null) {
                    List<String> list = new ArrayList<>();
                    // Keeps only ads with a non-empty image. For example, three ads where one has
                    // an empty image give two pages and two indicator circles. An empty result
                    // still reaches initBottomBannerAndNav, unlike the top banner, which hides
                    // itself.
                    for (int i = 0; i < response.getResult().size(); i++) {
                        String image = response.getResult().get(i).getImage();
                        if (!TextUtils.isEmpty(image)) {
                            list.add(response.getResult().get(i).getImage());
                        }
                    }
                    initBottomBannerAndNav(list);
                }
            }

            @Override
            public void onFailed(int code, String message, int resultCode) {

            }
        });
    }

    /**
     * Configures the bottom banner with the given images and binds a CircleNavigator with one
     * circle per image. Each call replaces the images and the navigator, which is how refreshes
     * update it.
     */
    private void initBottomBannerAndNav(List<String> list) {
        homeBanner2.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        homeBanner2.setImages(list);
        // The banner's built-in indicator is hidden because homeIndicator2 shows the position
        // instead.
        homeBanner2.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // Each page is shown for 2500 ms before autoplay advances.
        homeBanner2.setDelayTime(2500);
        CircleNavigator circleNavigator = new CircleNavigator(mActivity);
        // The circle count must equal the number of banner images, or the indicator would show the
        // wrong number of positions.
        circleNavigator.setCircleCount(list.size());
        circleNavigator.setRadius(3);
        circleNavigator.setCircleColor(Color.parseColor("#F69936"));
        circleNavigator.setCircleClickListener(index -> {

        });
        homeIndicator2.setNavigator(circleNavigator);
        // Forwards every ViewPager event so that the circles follow swipes and autoplay.
        homeBanner2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                homeIndicator2.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                homeIndicator2.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                homeIndicator2.onPageScrollStateChanged(state);
            }
        });
        homeBanner2.setOnBannerListener(position -> {
        });
        // start() applies the loader, images and style set above, so it has to come last.
        homeBanner2.start();
    }

    /**
     * 初始化顶部轮播图和导航
     */
    private void initTopBannerAndNav(List<String> paths) {
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        homeBanner.setImages(paths);
        homeBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        homeBanner.setDelayTime(2500);
        // 初始化导航
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the dots evenly across the indicator's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One dot per banner image, read from the captured paths list.
                return paths.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.user_pager_tilte_banner, null);
                ImageView iv_navigator = (ImageView) inflate.findViewById(R.id.iv_navigator);
                // These layout params are fetched once and shared by both listeners below, which
                // change the width and height in place and reapply them.
                ViewGroup.LayoutParams layoutParams = iv_navigator.getLayoutParams();
                iv_navigator.setImageResource(R.drawable.user_shape_navigator);
                iv_navigator.setScaleType(ImageView.ScaleType.CENTER_CROP);
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {


                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected dot gets the selected drawable. Its size stays at 4dp, the
                        // same as a deselected dot, so only the drawable changes.
                        iv_navigator.setImageResource(R.drawable.user_shape_navigator_select);
                        layoutParams.height = UIUtil.dip2px(mActivity, 4);
                        layoutParams.width = UIUtil.dip2px(mActivity, 4);
                        iv_navigator.setLayoutParams(layoutParams);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv_navigator.setImageResource(R.drawable.user_shape_navigator);
                        layoutParams.height = UIUtil.dip2px(mActivity, 4);
                        layoutParams.width = UIUtil.dip2px(mActivity, 4);
                        iv_navigator.setLayoutParams(layoutParams);


                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {


                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // No line indicator is drawn; the dot drawables alone show which page is current.
                return null;
            }
        });
        homeIndicator.setNavigator(commonNavigator);
        // Keeps homeIndicator in step with the top banner's paging.
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                homeIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                homeIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                homeIndicator.onPageScrollStateChanged(state);

            }
        });
        homeBanner.setOnBannerListener(position -> {
        });
        // Must follow setImages and the style settings so that the banner starts with this
        // configuration.
        homeBanner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view fields are null once the binding's unbind has cleared them, so each banner is
        // checked before autoplay resumes.
        if (homeBanner != null) {
            homeBanner.startAutoPlay();
        }
        if (homeBanner2 != null) {
            homeBanner2.startAutoPlay();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads everything as an initial load, so the loading dialog
        // appears and no refresh animation is ended.
        if (!hidden) {
            getHomeClassify(false);
            getHomeBanner(false);
            getGoodsData(false);
            getMallHomeAd();
        }

    }


    @OnClick({R.id.ll_today_new, R.id.ll_hot_sell, R.id.ll_popularity, R.id.ll_search, R.id.iv_mall_back})
    public void onViewClicked(View view) {
        // Each shortcut opens the search screen with its own goods type. Since no category
        // applies, -1 is passed in place of a category id.
        switch (view.getId()) {
            case R.id.ll_today_new:
                startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_NEW, -1));
                break;
            case R.id.ll_hot_sell:
                startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_HOT, -1));
                break;
            case R.id.ll_popularity:
                startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_POPULARITY, -1));
                break;
            case R.id.ll_search:
                startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_SEARCH, -1));
                break;
            case R.id.iv_mall_back:
                // The back icon closes the host activity rather than popping the fragment.
                mActivity.finish();
                break;
        }
    }

}
