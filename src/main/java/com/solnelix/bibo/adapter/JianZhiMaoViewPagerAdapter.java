/*
 * Feeds a ViewPager with caller-supplied fragments and four fixed tab titles built at
 * construction. getItem and getPageTitle both index by position, so fragment i appears under title
 * i. The caller's list must follow the title order.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JianZhiMaoViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private ArrayList<String> titles = makeTitles();

    public JianZhiMaoViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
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
        return titles.get(position);
    }

    /**
     * Runs once per adapter through the field initializer, before the constructor body assigns
     * mFragments.
     */
    private ArrayList<String> makeTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("进行中");
        titles.add("审核中");
        titles.add("已结束");
        return titles;
    }
}
