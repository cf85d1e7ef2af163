/*
 * Supplies a ViewPager with a caller-given list of fragments and a fixed list of five tab titles
 * built when the adapter is created. The page count comes from the fragment list, and each title
 * is looked up by the same position. The caller must therefore pass the fragments in title order.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HZMyTaskPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private ArrayList<String> titles = makeTitles();

    public HZMyTaskPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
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
     * The titles appear in the same order as the status labels that HZMyTaskAdapter checks.
     */
    private ArrayList<String> makeTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待审核");
        titles.add("审核成功");
        titles.add("已报名");
        titles.add("审核失败");
        titles.add("取消报名");
        return titles;
    }
}
