/*
 * Shows a mall category screen: a left list of top-level categories fetched when the view is
 * created, and a three-column grid of subcategories loaded when a left item is tapped. Each left
 * tap also fetches banner images. When images come back, the banner is rebuilt with a dot
 * indicator that follows the banner's page events. Tapping a subcategory opens goods search in
 * category mode with its id, and the search row opens it in search mode. The left list is fetched
 * again whenever the fragment is shown after being hidden.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.MallGoodsSearchActivity;
import com.solnelix.bibo.adapter.TypeLeftAdapter;
import com.solnelix.bibo.adapter.TypeRightAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.MallClassifyBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class MallTypeFragment extends BaseFragment {


    @BindView(R.id.rv_type_left)
    RecyclerView rvTypeLeft;
    @BindView(R.id.rv_type_right)
    RecyclerView rvTypeRight;
    private Unbinder unbinder;
    private Activity mActivity;
    private List<MallClassifyBean> typeBeanList = new ArrayList<>();
    /**
     * Both lists start empty, and each adapter shows whatever setNewData gives it.
     */
    private TypeLeftAdapter typeLeftAdapter = new TypeLeftAdapter(typeBeanList);
    private List<MallClassifyBean> typeContentList = new ArrayList<>();
    private TypeRightAdapter typeContentAdapter = new TypeRightAdapter(typeContentList);
    @BindView(R.id.malltype_banner)
    Banner malltypeBanner;
    @BindView(R.id.malltype_indicator)
    MagicIndicator malltypeIndicator;


    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_malltype);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();


    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLeftRv();
        initRightRv();
        getLeftData();
    }

    /**
     * Calls the classify endpoint with an empty map to get the top level. It runs from
     * onViewCreated and from onHiddenChanged(false), showing the loading dialog each time. A null
     * response or result keeps the old list.
     */
    private void getLeftData() {
        mLoadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        mCommAPI.getGoodsClassify(map).enqueue(new CommCallback<BaseDictResponse<List<MallClassifyBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<MallClassifyBean>> response) {
                mLoadingDialog.dismiss();
                if (response != null && response.getResult() != null) {
                    typeLeftAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String msg, int flag) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same endpoint with pid set to the tapped category's id and fills the right grid.
     */
    private void getRightData(int id) {
        mLoadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", id);
        mCommAPI.getGoodsClassify(map).enqueue(new CommCallback<BaseDictResponse<List<MallClassifyBean>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<MallClassifyBean>> response) {
                mLoadingDialog.dismiss();
                if (response != null && response.getResult() != null) {
                    typeContentAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String msg, int flag) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Requests banner images for the BANNER_6 code without a loading dialog. An empty list hides
     * the banner, and a non-empty list shows and rebuilds it. A null result or a failure leaves
     * the banner as it was.
     */
    private void getHomeBanner() {
        String num = TYPE.BANNER.BANNER_6.getCode();
        mCommAPI.postBanner(num).enqueue(new CommCallback<BaseDictResponse<List<String>>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<List<String>> response) {
                if (response != null && response.getResult() != null) {
                    if (response.getResult().isEmpty()) {
                        malltypeBanner.setVisibility(View.GONE);
                    } else {
                        malltypeBanner.setVisibility(View.VISIBLE);
                        initTopBannerAndNav(response.getResult());
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg, int flag) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the categories each time the fragment is shown again.
        if (!hidden) {
            getLeftData();
        }
    }

    private void initLeftRv() {
        rvTypeLeft.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvTypeLeft.setAdapter(typeLeftAdapter);
        // Each left tap loads that category's children and refreshes the banner, so the banner is
        // first filled only after a tap.
        typeLeftAdapter.setOnLeftListener(position -> {
            List<MallClassifyBean> data = typeLeftAdapter.getData();
            int id = data.get(position).getId();
            getRightData(id);
            getHomeBanner();
            Log.i("JOKER", "onclick");
        });
    }

    private void initRightRv() {
        rvTypeRight.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvTypeRight.setAdapter(typeContentAdapter);
        typeContentAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Takes the subcategory at the tapped grid position; its id is passed as the category
            // for search.
            MallClassifyBean bean = (MallClassifyBean) baseQuickAdapter.getData().get(position);
            startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_CATE, bean.getId()));
        });
    }
    @BindView(R.id.et_mall_home_search)
    TextView etMallHomeSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_mall_message)
    ImageView ivMallMessage;


    /**
     * Configures the banner again on each call and then starts it. The circle count comes from the
     * url count, so the dots match the pages; for example, 4 urls give 4 dots.
     */
    private void initTopBannerAndNav(List<String> bannerUrls) {
        malltypeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                // Glide loads each image entry as given, here the url strings from the response.
                Glide.with(context).load(o).into(imageView);
            }
        });
        malltypeBanner.setImages(bannerUrls);
        // no built-in banner indicator; the MagicIndicator below is used instead
        malltypeBanner.setBannerStyle(0);
        // Sets 2500 ms between automatic page turns.
        malltypeBanner.setDelayTime(2500);
        CircleNavigator circleNavigator = new CircleNavigator(mActivity);
        circleNavigator.setCircleCount(bannerUrls.size());
        circleNavigator.setRadius(3);
        circleNavigator.setCircleColor(Color.parseColor("#F69936"));
        circleNavigator.setCircleClickListener(index -> {
        });
        malltypeIndicator.setNavigator(circleNavigator);
        // Forwards each banner page event to the MagicIndicator so the highlighted dot follows the
        // current page.
        malltypeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                malltypeIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                malltypeIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                malltypeIndicator.onPageScrollStateChanged(i);
            }
        });
        malltypeBanner.setOnBannerListener(position -> {
        });
        malltypeBanner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null guard skips auto-play when the banner field is not bound.
        if (malltypeBanner != null) {
            malltypeBanner.startAutoPlay();
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // Search mode passes -1 in place of a category id.
        startActivity(MallGoodsSearchActivity.newIntent(mActivity, TYPE.GoodsType.G_SEARCH, -1));
    }
}
