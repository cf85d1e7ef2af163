package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of the game experience screen: the normal (play) tasks, then the recharge tasks.
 */
public class GameExperienceV1Adapter extends ViewPagerTaskAdapter {
    private static final String[] TITLES = {"试玩任务", "充值任务"};

    public GameExperienceV1Adapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm, mFragments);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
