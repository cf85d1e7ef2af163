package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Two-page pager of the HZ and JZM task screens: the task list, then the user's own tasks.
 */
public class JZMEnterViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"任务大厅", "我的任务"};
    private List<Fragment> mFragments;

    public JZMEnterViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
