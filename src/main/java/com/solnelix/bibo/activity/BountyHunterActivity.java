/*
 * Runs a two-tab screen where a ViewPager holds a NewCollectionFragment and a
 * DownloadTaskFragment, and two FrameLayout headers act as their tabs. Tapping a header and
 * swiping the pager both go through selectTab, which keeps currentTabIndex, the pager position and
 * the header colours in step. Init builds the fragment and tab lists from bound views, so it must
 * run after ButterKnife.bind.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.fragment.DownloadTaskFragment;
import com.solnelix.bibo.fragment.NewCollectionFragment;

import java.util.ArrayList;

public class BountyHunterActivity extends BaseActivity {
    @BindView(R.id.fl_collection)
    FrameLayout fl_collection;
    @BindView(R.id.fl_download)
    FrameLayout fl_download;
    public final static String KEY_TASK_BEAN = "key_task_bean";
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    /**
     * Headers are added in the same order as the fragments, so index i names both a header and its
     * page.
     */
    private ArrayList<ViewGroup> tabs = new ArrayList<>();
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    private int currentTabIndex = 0;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounty_hunter);
        ButterKnife.bind(this);
        Init();
    }

    @OnClick({
            R.id.titleBar_iv_left, R.id.fl_collection, R.id.fl_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.fl_collection:
                selectTab(0);
                break;
            case R.id.fl_download:
                selectTab(1);
                break;
        }

    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(R.string.BOUNTY_HUNTER);
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
        titleBarIvRight.setVisibility(View.VISIBLE);
        titleBarIvRight.setImageResource(R.mipmap.ic_chazhao);

        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(NewCollectionFragment.newInstance());
        fragmentArrayList.add(DownloadTaskFragment.newInstance());

        tabs.add(fl_collection);
        tabs.add(fl_download);

        // getItem hands back the instances built above; the adapter asks for a position only when
        // the fragment manager does not already hold that page.
        vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){

            @Override
            public int getCount() {
                page++;
                return fragmentArrayList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragmentArrayList.get(i);
            }
        });
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // After a swipe, i differs from currentTabIndex, so selectTab stores it and restyles
            // the headers; its setCurrentItem call changes nothing because the pager is already
            // there.
            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // currentTabIndex starts at 0, so this call stops at selectTab's guard and the headers
        // keep the layout's own styles until another tab is chosen.
        selectTab(currentTabIndex);
    }

    /**
     * An index equal to currentTabIndex returns at once. setCurrentItem fires onPageSelected,
     * which calls back in with the same index; storing currentTabIndex first makes that nested
     * call stop at this guard instead of looping.
     */
    private void selectTab(int paramInt) {
        if (paramInt == this.currentTabIndex) {
            return;
        }
        this.currentTabIndex = paramInt;
        vp_content.setCurrentItem(this.currentTabIndex,true);
        // Each header must hold a TextView at child 0 and an indicator at child 1, or the cast
        // throws. The selected header gets orange text and a visible indicator, and the others get
        // gray text and a hidden one.
        for (int i = 0; i < tabs.size(); i++) {
            ViewGroup vg = tabs.get(i);
            TextView tv = (TextView) vg.getChildAt(0);
            View v = vg.getChildAt(1);
            if (this.currentTabIndex == i) {
                tv.setTextColor(getResources().getColor(R.color.text_orange));
                v.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_gray333));
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentArrayList.size() > 0) {
            switch (currentTabIndex) {
                case 0:
                    break;
                case 1:
                    break;
            }
        }
    }
}
