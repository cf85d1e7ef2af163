/*
 * Builds the home screen. It sets up the daily-task list and three shortcut tiles, then sends
 * separate asynchronous requests through mCommAPI for the top pager banners, the ad carousel, the
 * system-notice carousel, the daily tasks and the latest single notice. Each success callback
 * fills only its own views, so replies can arrive in any order. The task adapter must exist before
 * its reply arrives, which is why initTodyMustDoRv runs first. Both carousels autoplay only
 * between onResume and onPause. The notice icon blinks while the fetched notice id differs from
 * the one stored in mWxApplication, and opening the notice through its title stores that id.
 */
package com.solnelix.bibo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.AdvertisingMatrixActivity;
import com.solnelix.bibo.activity.DayDoDespActivity;
import com.solnelix.bibo.activity.GameExperienceV1Activity;
import com.solnelix.bibo.activity.NoticeActivity;
import com.solnelix.bibo.activity.XSTaskActivity;
import com.solnelix.bibo.activity.ZoomOutPageTransformer;
import com.solnelix.bibo.adapter.HomeBannerAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.AppAdBean;
import com.solnelix.bibo.bean.DayTaskBean;
import com.solnelix.bibo.bean.NoticeBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.layout)
    LinearLayout ivLayout;

    @BindView(R.id.rv_day_do)
    LRecyclerView rvDayDo;
    @BindView(R.id.ll_item_function)
    LinearLayout llItemFunction;
    /**
     * Image URLs for the top pager. getTopBanner clears and refills this list on every non-null
     * reply, then passes it to HomeBannerAdapter in topViewPager.
     */
    private List<String> topBanners = new ArrayList<>();
    @BindView(R.id.vp_home_top)
    ViewPager vpHomeTop;
    @BindView(R.id.ll_home_top_parent)
    LinearLayout topViewPagerParent;
    @BindView(R.id.home_ad)
    Banner homeAd;
    @BindView(R.id.home_ad_indicator)
    MagicIndicator homeAdIndicator;
    @BindView(R.id.iv_notice_logo)
    ImageView ivNoticeLogo;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.home_system_notice_banner)
    Banner homeSystemNoticeBanner;
    @BindView(R.id.home_system_notcie_indicator)
    MagicIndicator homeSystemNotcieIndicator;
    @BindView(R.id.ll_system_notice)
    LinearLayout llSystemNotice;
    /**
     * Captured in onAttach. It is the context for callbacks, inflation and intents, so it must be
     * set before onViewCreated starts any request.
     */
    private Activity mActivity;
    private TodayDoAdapter todayDoAdapter;
    /**
     * Kept in step with the adapter's data. On page 1 it is cleared, refilled and then handed to
     * the adapter as its data list.
     */
    ArrayList<DayTaskBean> todayDoData = new ArrayList<>();
    /**
     * Chooses whether getTodayDo replaces the list (1) or appends to it. It starts at 1 and
     * nothing in this class changes it, so every reply replaces the list.
     */
    private int todayDoPage = 1;
    /**
     * The order here is the order of the tiles, and initFunctions maps each index to a screen: 0
     * opens GameExperienceV1Activity, 1 opens XSTaskActivity and 2 opens
     * AdvertisingMatrixActivity. A fourth icon would get a tile whose click does nothing.
     */
    private int[] image = new int[]{
            R.mipmap.ic_home_game,
            R.mipmap.ic_home_xs,
            R.mipmap.ic_home_ad
    };
    /**
     * The latest notice from getSigleNotice. It is null until a reply arrives, and while it is
     * null the title click does nothing.
     */
    private NoticeBean noticeBean;
    @BindView(R.id.fl_day_do_container)
    FrameLayout flDayDoContainer;

    /**
     * Stores text in the arguments under the key "text"; nothing in this class reads that key
     * back.
     */
    public static HomeFragment newInstance(String text) {
        final Bundle args = new Bundle();
        args.putString("text", text);
        final HomeFragment f = new HomeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }



    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds the error view only while the container holds fewer than two children, so it is not
        // stacked a second time.
        if (flDayDoContainer.getChildCount()<2){
            flDayDoContainer.addView(getErrorView());
        }

        // Runs before getTodayDo so that todayDoAdapter exists when the task reply arrives. The
        // requests after it do not depend on each other.
        initTodyMustDoRv();
        getTopBanner();
        initFunctions();
        getTodayDo();
        getHomeAd();
        getSystemNoticeBanner();
        getSigleNotice();
        // Tapping the error view sends the daily-task request again.
        getErrorView().setOnClickListener(v->getTodayDo());

    }

    /**
     * Stores the result in noticeBean even when it is null and shows its title. Failures are
     * ignored, so the previous title stays on screen. The method runs at view creation and each
     * time the fragment is shown again.
     */
    private void getSigleNotice() {
        mCommAPI.getSystemNotice().enqueue(new CommCallback<BaseDictResponse<NoticeBean>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<NoticeBean> response) {
                noticeBean = response.getResult();
                if (response.getResult()!=null){
                    tvNoticeTitle.setText(response.getResult().getTitle());
                    // A notice whose id equals the id last stored through the title click counts
                    // as read and does not blink.
                    if (!mWxApplication.getNoticeId().equals(response.getResult().getId())){
                        // Fades the logo from full opacity to 0.1 over 300 ms. Because the
                        // animation repeats in reverse, one full blink takes 600 ms and goes on
                        // until onViewClicked clears it.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
                        alphaAnimation.setDuration(300);
                        alphaAnimation.setRepeatMode(Animation.REVERSE);
                        alphaAnimation.setRepeatCount(Animation.INFINITE);
                        ivNoticeLogo.startAnimation(alphaAnimation);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message, int errorType) {

            }
        });
    }

    /**
     * Hides the notice section for a null or empty list. Otherwise it sets up the carousel with a
     * 2500 ms delay and adds a dot indicator with one dot per URL. Clicks on a dot or a page do
     * nothing.
     */
    private void initNotice(List<String> list) {
        if (list == null || list.size() == 0) {
            llSystemNotice.setVisibility(View.GONE);
            return;
        }
        llSystemNotice.setVisibility(View.VISIBLE);
        homeSystemNoticeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtil.showImg((String) path, imageView);
            }
        });
        homeSystemNoticeBanner.setImages(list);
        homeSystemNoticeBanner.setBannerStyle(0);
        homeSystemNoticeBanner.setDelayTime(2500);
        CircleNavigator circleNavigator = new CircleNavigator(mActivity);
        circleNavigator.setCircleCount(list.size());
        circleNavigator.setRadius(4);
        circleNavigator.setCircleColor(Color.parseColor("#F69936"));
        circleNavigator.setCircleClickListener(index -> {

        });
        // With only one image there is nothing to page through, so the dots are hidden.
        if (list.size() > 1) {
            circleNavigator.setVisibility(View.VISIBLE);
        } else {
            circleNavigator.setVisibility(View.GONE);
        }
        homeSystemNotcieIndicator.setNavigator(circleNavigator);
        // Passes all three paging events to the indicator so its dots follow the carousel's
        // scrolling and selection.
        homeSystemNoticeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                homeSystemNotcieIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                homeSystemNotcieIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                homeSystemNotcieIndicator.onPageScrollStateChanged(state);
            }
        });
        homeSystemNoticeBanner.setOnBannerListener(position -> {

        });
        //banner设置方法全部调用完毕时最后调用
        homeSystemNoticeBanner.start();
    }

    /**
     * Keeps only ads that have a non-empty image URL, in order, so the dot count matches the pages
     * shown. For example, three ads with one missing its image give two URLs and two dots. A
     * failure or a null result leaves the carousel unset.
     */
    private void getHomeAd() {
        mCommAPI.getAppAd(TYPE.AD.AD_HOME.getCode()).enqueue(new CommCallback<BaseDictResponse<List<AppAdBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<AppAdBean>> response) {
                if (response != null && response.getResult() != null) {
                    List<String> imgUrl = new ArrayList<>();
                    for (int i = 0; i < response.getResult().size(); i++) {
                        if (!TextUtils.isEmpty(response.getResult().get(i).getImage()))
                            imgUrl.add(response.getResult().get(i).getImage());
                    }
                    initAd(imgUrl);
                }
            }

            @Override
            public void onFailed(int errorCode, String message, int errorType) {

            }
        });
    }

    /**
     * Follows the same steps as initNotice, but with smaller dots and plain Glide loading. There
     * is no empty-list guard: an empty list starts the banner with no images and gives the
     * indicator zero hidden dots.
     */
    private void initAd(List<String> imgUrl) {
        homeAd.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        homeAd.setImages(imgUrl);
        homeAd.setBannerStyle(0);
        homeAd.setDelayTime(2500);

        CircleNavigator circleNavigator = new CircleNavigator(mActivity);
        circleNavigator.setCircleCount(imgUrl.size());
        circleNavigator.setRadius(3);
        circleNavigator.setCircleColor(Color.parseColor("#F69936"));
        circleNavigator.setCircleClickListener(index -> {

        });
        if (imgUrl.size() > 1) {
            circleNavigator.setVisibility(View.VISIBLE);
        } else {
            circleNavigator.setVisibility(View.GONE);
        }
        homeAdIndicator.setNavigator(circleNavigator);
        homeAd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                homeAdIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                homeAdIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                homeAdIndicator.onPageScrollStateChanged(state);
            }
        });
        homeAd.setOnBannerListener(position -> {

        });
        //banner设置方法全部调用完毕时最后调用
        homeAd.start();
    }

    /**
     * The null checks cover fields that unbind has set to null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (homeAd != null) {
            homeAd.startAutoPlay();
        }
        if (homeSystemNoticeBanner != null) {
            homeSystemNoticeBanner.startAutoPlay();
        }
    }

    /**
     * Stops both carousels from paging while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (homeAd != null) {
            homeAd.stopAutoPlay();
        }
        if (homeSystemNoticeBanner != null) {
            homeSystemNoticeBanner.stopAutoPlay();
        }
    }

    /**
     * A non-empty result hides the error view and shows the list. On page 1 the reply replaces
     * both todayDoData and the adapter data; otherwise it is appended to both. An empty result
     * shows the error view, and a null result leaves the visibility unchanged.
     */
    private void getTodayDo() {
        mCommAPI.getDayTask().enqueue(new CommCallback<BaseDictResponse<List<DayTaskBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<DayTaskBean>> response) {
                if (response.getResult() != null) {
                    if (response.getResult().size()>0){
                        getErrorView().setVisibility(View.GONE);
                        rvDayDo.setVisibility(View.VISIBLE);
                        if (todayDoPage == 1) {
                            todayDoData.clear();
                            todayDoData.addAll(response.getResult());
                            todayDoAdapter.setDataList(todayDoData);
                        } else {
                            todayDoData.addAll(response.getResult());
                            todayDoAdapter.addAll(response.getResult());
                        }
                    }else{
                        getErrorView().setVisibility(View.VISIBLE);
                        rvDayDo.setVisibility(View.GONE);
                    }

                }
                // Runs after every success, including a null result, so the list always leaves its
                // loading state.
                rvDayDo.refreshComplete(10);
            }

            @Override
            public void onFailed(int errorCode, String message, int errorType) {
                // A toast is shown only for the ERROR failure type; other failure types are
                // silent.
                if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                rvDayDo.refreshComplete(10);
                // If tasks were already loaded, a failed retry keeps them visible instead of
                // switching to the error view.
                if (todayDoAdapter != null && todayDoAdapter.getItemCount() > 0) {
                    getErrorView().setVisibility(View.GONE);
                    rvDayDo.setVisibility(View.VISIBLE);
                } else {
                    getErrorView().setVisibility(View.VISIBLE);
                    rvDayDo.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Binds each DayTaskBean's image and name into a layout_item_today_do row. Its rows come from
     * setDataList and addAll in getTodayDo.
     */
    private class TodayDoAdapter extends BaseQuickLRecyclerAdapter<DayTaskBean> {

        public TodayDoAdapter(Context context) {
            super(context);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ImageView ivHomeDayTask = holder.getView(R.id.iv_home_day_task);
            TextView tvHomeDayTaskTitle = holder.getView(R.id.tv_home_day_task_title);
            DayTaskBean dayTaskBean = getDataList().get(position);
            GlideUtil.showImg(dayTaskBean.getImage(), ivHomeDayTask);
            tvHomeDayTaskTitle.setText(dayTaskBean.getName());
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_item_today_do;
        }
    }

    /**
     * Every non-null reply replaces topBanners and rebuilds the pager. A failure leaves the
     * previous pager as it was.
     */
    private void getTopBanner() {
        mCommAPI.postBanner(TYPE.BANNER.BANNER_4.getCode()).enqueue(new CommCallback<BaseDictResponse<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseDictResponse<List<String>> response) {
                if (response.getResult() != null) {
                    topBanners.clear();
                    topBanners.addAll(response.getResult());
                    topViewPager();
                }
            }

            @Override
            public void onFailed(int errorCode, String message, int errorType) {
                if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A failure hides the notice section. A null result leaves it unchanged, and an empty list is
     * hidden by initNotice.
     */
    private void getSystemNoticeBanner() {
        mCommAPI.postBanner(TYPE.BANNER.BANNER_7.getCode()).enqueue(new CommCallback<BaseDictResponse<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseDictResponse<List<String>> response) {
                if (null != response.getResult()) {
                    initNotice(response.getResult());
                }
            }

            @Override
            public void onFailed(int errorCode, String message, int errorType) {
                llSystemNotice.setVisibility(View.GONE);
                if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inflates one tile per icon into llItemFunction. It never clears the container, so calling it
     * again would append a second set of tiles.
     */
    private void initFunctions() {
        for (int i = 0; i < image.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value to pick
            // the activity.
            final int position = i;
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_text, llItemFunction, false);
            ImageView ivFunction = itemView.findViewById(R.id.iv_function);
            ivFunction.setImageResource(image[i]);
            ivFunction.setOnClickListener(v -> {
                if (position == 0) {
                    startActivity(new Intent(mActivity, GameExperienceV1Activity.class));
                } else if (position == 1) {
                    startActivity(new Intent(mActivity, XSTaskActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(mActivity, AdvertisingMatrixActivity.class));
                }
            });
            llItemFunction.addView(itemView);
        }
    }

    /**
     * Applies -45 px page margins so neighbouring pages overlap and the transformer can scale
     * them. Touches on the parent layout are forwarded to the pager, so swipes outside the pager's
     * own bounds also move it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void topViewPager() {
        vpHomeTop.setAdapter(new HomeBannerAdapter(mContext, topBanners));
        //设置Page间间距
        vpHomeTop.setPageMargin(-45);
        // Keeps as many pages alive on each side as there are banners. With 5 banners every page
        // stays created and does not have to be rebuilt while scrolling.
        vpHomeTop.setOffscreenPageLimit(topBanners.size());
        vpHomeTop.setPageTransformer(true, new ZoomOutPageTransformer());
        vpHomeTop.setCurrentItem(1);//初始显示的是第二条数据
        topViewPagerParent.setOnTouchListener((v, event) -> vpHomeTop.dispatchTouchEvent(event));
    }

    /**
     * Wraps TodayDoAdapter in LRecyclerViewAdapter, which delivers the item clicks.
     * Pull-to-refresh and nested scrolling are off. The list starts hidden behind the error view
     * until tasks arrive. rvDayDo is reassigned to the view returned by setStyle.
     */
    private void initTodyMustDoRv() {
        todayDoAdapter = new TodayDoAdapter(mActivity);
        rvDayDo = LRecyclerViewUtils.setStyle(mContext, rvDayDo);
        rvDayDo.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(todayDoAdapter);
        rvDayDo.setAdapter(lRecyclerViewAdapter);
        rvDayDo.setPullRefreshEnabled(false);
        rvDayDo.setNestedScrollingEnabled(false);
        getErrorView().setVisibility(View.VISIBLE);
        rvDayDo.setVisibility(View.GONE);
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            // Uses the clicked position directly as an index into the adapter's data list.
            DayTaskBean bean = todayDoAdapter.getDataList().get(position);
            startActivity(DayDoDespActivity.newIntent(mActivity, bean.getId()));
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            getSigleNotice();
        }
    }

    @OnClick(R.id.tv_notice_title)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_notice_title:
                if (noticeBean!=null){
                    startActivity(NoticeActivity.newIntent(mActivity,noticeBean));
                    mWxApplication.setNoticeId(noticeBean.getId());
                    ivNoticeLogo.clearAnimation();
                }
                break;
        }
    }
}
