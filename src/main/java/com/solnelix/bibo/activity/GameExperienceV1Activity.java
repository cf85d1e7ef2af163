/*
 * Shows a two-page game-experience screen: a ViewPager of two fragments driven by a sliding tab
 * strip. A help icon added to the title bar opens a notice dialog. The icon is visible only while
 * the first page is selected. The page-change listener is the only link between the pager and the
 * icon, so the icon state follows page selection, not scrolling.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.GameExperienceV1Adapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.dialog.NoticeDialog;
import com.solnelix.bibo.fragment.GameExperienceChargeFragment;
import com.solnelix.bibo.fragment.GameExperienceNormalFragment;

import java.util.ArrayList;
import java.util.List;

public class GameExperienceV1Activity extends BaseActivity {


    @BindView(R.id.task_game_tablayout)
    SlidingTabLayout taskGameTablayout;
    @BindView(R.id.vp_game)
    ViewPager vpGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameexperiencev1);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Kept as a field so the page-change listener can show or hide it after initView returns.
     */
    private ImageView answer;

    private void initView() {
        setTitle("游戏体验");
        showTitleBar();

        answer = new ImageView(this);
        answer.setImageResource(R.mipmap.ic_answer);
        addRightButton(answer);
        // Each tap builds and shows a new dialog with a fixed message; nothing is cached between
        // taps.
        answer.setOnClickListener(v ->
        {
            new NoticeDialog(this, R.style.DialogTheme, "应渠道商要求，任务完成并审核通过的积分不满10天，积分显示在”我的积分-未到账积分“。10天后自动划入“游戏积分”。").show();
        });
        List<Fragment> list = new ArrayList<>();
        GameExperienceNormalFragment fragment1 = new GameExperienceNormalFragment();
        GameExperienceChargeFragment fragment2 = new GameExperienceChargeFragment();
        // Insertion order defines page order: the normal fragment is page 0 and the charge
        // fragment is page 1. The icon logic below depends on this.
        list.add(fragment1);
        list.add(fragment2);
        GameExperienceV1Adapter myFragmentAdapter = new GameExperienceV1Adapter(getSupportFragmentManager(), list);
        vpGame.setAdapter(myFragmentAdapter);
        // With only two pages, a limit of one keeps the off-screen page alive, so switching tabs
        // does not recreate either fragment.
        vpGame.setOffscreenPageLimit(1);
        taskGameTablayout.setViewPager(vpGame);

        vpGame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows the icon and every other index hides it. The initial page does not
                // fire this callback, so the icon starts in its default visible state.
                if (i == 0) {
                    answer.setVisibility(View.VISIBLE);
                } else {
                    answer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
