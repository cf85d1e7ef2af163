/*
 * Hosts two task list fragments in swipeable tabs with a help button in the title bar. initView
 * sets the title, adds a right-side icon that opens ShowImageActivity with a description image,
 * and gives JZMTaskFragment and JZMMyTaskFragment to a pager adapter whose pager is then attached
 * to the sliding tab strip.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.JZMEnterViewPagerAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.fragment.JZMMyTaskFragment;
import com.solnelix.bibo.fragment.JZMTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class BountyTaskV3Activity extends BaseActivity {

    @BindView(R.id.task_tablayout)
    SlidingTabLayout taskTablayout;
    @BindView(R.id.vp_task_mine)
    ViewPager vpTaskMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bountytaskv3);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        setTitle("微米喵星人任务");
        showTitleBar();
        ImageView img = new ImageView(this);
        img.setImageResource(R.mipmap.ic_yiwen);
        addRightButton(img);
        img.setOnClickListener(view -> {
            Intent intent = ShowImageActivity.newIntent(BountyTaskV3Activity.this, "任务说明", "bg_bountytaskv3desp.jpg");
            startActivity(intent);
        });
        // List order is page and tab order: JZMTaskFragment is the first page.
        List<Fragment> mHomeFragmentList = new ArrayList<>();
        mHomeFragmentList.add(new JZMTaskFragment());
        mHomeFragmentList.add(new JZMMyTaskFragment());
        JZMEnterViewPagerAdapter mHomePagerAdapter = new JZMEnterViewPagerAdapter(getSupportFragmentManager(), mHomeFragmentList);
        vpTaskMine.setAdapter(mHomePagerAdapter);
        // A limit of 1 keeps one neighbouring page alive, so with two pages both stay created
        // while swiping.
        vpTaskMine.setOffscreenPageLimit(1);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        taskTablayout.setViewPager(vpTaskMine);
    }
}
