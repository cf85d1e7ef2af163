package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Two-page pager of the HZ and JZM task screens: the task list, then the user's own tasks.
 */
public class JZMEnterViewPagerAdapter extends ViewPagerTaskAdapter {
    private static final String[] TITLES = {"任务大厅", "我的任务"};

    public JZMEnterViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm, mFragments);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
