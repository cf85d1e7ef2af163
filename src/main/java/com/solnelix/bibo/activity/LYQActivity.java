/*
 * Hosts two tabbed pages in a ViewPager under a sliding tab strip, after initialising SEELE and
 * passing it the logged-in user's id. onCreate binds the views, calls SEELE.init, reads the login
 * info from the application object, and sets up the title bar. Only then does it build the pager
 * in initView. LYQTaskAdapter serves fragments by position and takes tab titles from a fixed list,
 * so the fragment list and the title list must keep the same length and order.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cc.nectar.SEELE;
import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.LoginInfo;
import com.solnelix.bibo.fragment.LYQDownLoadFragment;
import com.solnelix.bibo.fragment.LYQQDFragment;

import java.util.ArrayList;
import java.util.List;

public class LYQActivity extends BaseActivity {

    @BindView(R.id.lqy_task_tablayout)
    SlidingTabLayout lqyTaskTablayout;
    @BindView(R.id.lqy_task_viewpager)
    ViewPager lqyTaskViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyq);
        ButterKnife.bind(this);
        SEELE.init(this, null);
        LoginInfo loginInfo = ((WMApplication) getApplication()).getLoginInfo();
        // Without login info, SEELE is still initialised but no user id is set.
        if (loginInfo != null) {
            String user_id = loginInfo.getUser_id();
            Log.i("JOKER", user_id);
            SEELE.setUserId(LYQActivity.this, user_id);
        }
        setTitle("零用钱");
        showTitleBar();
        initView();
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        LYQDownLoadFragment downLoadTaskFragment = new LYQDownLoadFragment();
        LYQQDFragment lyqDownLoadFragment = new LYQQDFragment();
        fragments.add(downLoadTaskFragment);
        fragments.add(lyqDownLoadFragment);
        LYQTaskAdapter lyqTaskAdapter = new LYQTaskAdapter(getSupportFragmentManager(), fragments);
        lqyTaskViewpager.setAdapter(lyqTaskAdapter);
        // With only two pages, this keeps both fragments created while the user swipes between
        // them.
        lqyTaskViewpager.setOffscreenPageLimit(2);
        // This must run after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter count and page titles.
        lqyTaskTablayout.setViewPager(lqyTaskViewpager);
    }

    private class LYQTaskAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        /**
         * The list is filled when the adapter is constructed. Position 0's title goes with
         * downLoadTaskFragment and position 1's with lyqDownLoadFragment, matching the order they
         * were added in initView.
         */
        private ArrayList<String> titles = makeTitles();

        public LYQTaskAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // The fragment instances passed to the constructor are returned as they are; no new
            // fragment is created per call.
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the second title throws IndexOutOfBoundsException, so adding a
            // fragment needs a matching title in makeTitles.
            return titles.get(position);
        }

        /**
         * 制作标题栏目标题
         */
        private ArrayList<String> makeTitles() {
            ArrayList<String> titles = new ArrayList<String>();
            titles.add("下载任务");
            titles.add("签到任务");
            return titles;
        }

    }

}
