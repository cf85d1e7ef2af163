package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of the mall order tabs, in the order of TYPE.OrderType.
 */
public class MallViewPagerAdapter extends ViewPagerTaskAdapter {
    private static final String[] TITLES = {"全部订单", "待发货", "待收货", "待评价"};

    public MallViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm, mFragments);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
