/*
 * Shows the bounty-task screen as two swipeable pages under a sliding tab strip. onCreate inflates
 * the layout and binds the tab and pager views. initView then builds the two fragments, hands them
 * to the inner FragmentPagerAdapter and links the tab strip to the pager. The adapter takes its
 * page count from the fragment list and its tab labels from a fixed title list, matched by index.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.fragment.FastXSTaskFragment;
import com.solnelix.bibo.fragment.HighPriceXSTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏任务界面
 */

public class XSTaskActivity extends BaseActivity {
    @BindView(R.id.xs_task_tablayout)
    SlidingTabLayout mXsTaskTablayout;
    @BindView(R.id.xs_task_viewpager)
    ViewPager mXsTaskViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xstask);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the inflated layout and fails if they are absent.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitle("悬赏任务");
        showTitleBar();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FastXSTaskFragment());
        fragments.add(new HighPriceXSTaskFragment());

        XSTaskAdapter adapter = new XSTaskAdapter(getSupportFragmentManager(), fragments);
        mXsTaskViewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates either page.
        mXsTaskViewpager.setOffscreenPageLimit(2);
        // The tab strip reads its page count and titles from the pager's adapter, so it is linked
        // only after setAdapter.
        mXsTaskTablayout.setViewPager(mXsTaskViewpager);
    }

    private class XSTaskAdapter extends FragmentPagerAdapter {
        /**
         * Titles match fragments by index: the first labels FastXSTaskFragment and the second
         * HighPriceXSTaskFragment. A third fragment would have no title, and getPageTitle would
         * throw for it.
         */
        private ArrayList<String> titles = makeTitles();
        private List<Fragment> mFragments;

        public XSTaskAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.mFragments = fragmentList;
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

        private ArrayList<String> makeTitles() {
            ArrayList<String> titles = new ArrayList<>();
            titles.add("快速悬赏");
            titles.add("高佣悬赏");
            return titles;
        }

    }

}
