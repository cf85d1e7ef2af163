package com.solnelix.bibo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment: the steps of a JZM task in step order; the titled pagers build on it.
 */
public class ViewPagerTaskAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ViewPagerTaskAdapter(FragmentManager fm, List<Fragment> mFragments) {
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
}
