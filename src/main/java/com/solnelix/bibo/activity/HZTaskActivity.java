/*
 * Shows a two-page ViewPager with a sliding tab strip under a title bar whose back arrow closes
 * the screen. onCreate binds the views before initView, which styles the title bar and builds the
 * two fragments. initView then hands the fragments to JZMEnterViewPagerAdapter and only after that
 * links the tab strip to the pager.
 */
package com.solnelix.bibo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.JZMEnterViewPagerAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.fragment.HZTaskFragment;
import com.solnelix.bibo.fragment.HZTaskMyFragment;

import java.util.ArrayList;
import java.util.List;

public class HZTaskActivity extends BaseActivity {


    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.task_hz_tablayout)
    SlidingTabLayout taskHzTablayout;
    @BindView(R.id.vp_task_hz)
    ViewPager vpTaskHz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hztask);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back_black);
        titleBarTvTitle.setText("微米合纵任务");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));

        // The order of this list sets the page order: index 0 is HZTaskFragment and index 1 is
        // HZTaskMyFragment.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        HZTaskFragment hzTaskFragment = new HZTaskFragment();
        HZTaskMyFragment mineLessonFragment = new HZTaskMyFragment();
        fragmentList.add(hzTaskFragment);
        fragmentList.add(mineLessonFragment);

        // The support fragment manager makes this activity host the two page fragments.
        JZMEnterViewPagerAdapter lessonCommonViewPagerAdapter = new JZMEnterViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpTaskHz.setAdapter(lessonCommonViewPagerAdapter);
        // With only two pages, a limit of 1 keeps the neighbouring page, so both fragments stay
        // created while either one is showing.
        vpTaskHz.setOffscreenPageLimit(1);
        // Called after setAdapter so the tab strip can read the pager's pages when it builds its
        // tabs.
        taskHzTablayout.setViewPager(vpTaskHz);

    }

    /**
     * Only the back arrow is handled. The other title bar views are bound but get no listener
     * here.
     */
    @OnClick({R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
