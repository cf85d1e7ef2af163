/*
 * Screen titled 我的任务 whose tabs are filled only after an auth request returns. onCreate binds
 * views, sets up the title bar and calls userAuth. userAuth shows a loading dialog and requests
 * the user's auth record through mCommAPI. When the result is present, it builds four
 * JianZhiMaoOrderCommFragment pages that share the returned auth id, one per task type. The pages
 * go to a view pager through JianZhiMaoViewPagerAdapter, and the tab layout is then linked to that
 * pager.
 */
package com.solnelix.bibo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.JianZhiMaoViewPagerAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.JZMUserAuthBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.fragment.JianZhiMaoOrderCommFragment;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.List;

public class JianZhiMaoOrderActivity extends BaseActivity {


   @BindView(R.id.titleBar_iv_left)
   ImageView titleBarIvLeft;
   @BindView(R.id.titleBar_tv_left)
   TextView titleBarTvLeft;
   @BindView(R.id.titleBar_tv_title)
   TextView titleBarTvTitle;
   @BindView(R.id.titleBar_tv_right)
   TextView titleBarTvRight;
   @BindView(R.id.titleBar_iv_right)
   ImageView titleBarIvRight;
   @BindView(R.id.jzm_tablayout)
   TabLayout jzmTablayout;
   @BindView(R.id.jzm_viewpager)
   ViewPager jzmViewpager;

   /**
    * Null until userAuth succeeds with a result. It stays null when the request fails or returns
    * no result, which leaves the pager empty.
    */
   private JianZhiMaoViewPagerAdapter pagerAdapter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_jianzhimaoorder);
      ButterKnife.bind(this);
      titleBarIvLeft.setImageResource(R.mipmap.back);
      titleBarIvLeft.setVisibility(View.VISIBLE);
      titleBarTvTitle.setText("我的任务");
      titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
      userAuth();
   }

   private void userAuth() {
      mLoadingDialog.show();
      mCommAPI.jzmAuth().enqueue(new CommCallback<BaseDictResponse<JZMUserAuthBean>>(this) {
         @Override
         public void onSuccess(BaseDictResponse<JZMUserAuthBean> response) {
            mLoadingDialog.dismiss();
            if (response.getResult() != null) {
               List<Fragment> fragments = new ArrayList<>();
               fragments.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.ALL, response.getResult().getAuth_id()));
               fragments.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.DOING, response.getResult().getAuth_id()));
               fragments.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.CHECKING, response.getResult().getAuth_id()));
               fragments.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.FINISH, response.getResult().getAuth_id()));
               pagerAdapter = new JianZhiMaoViewPagerAdapter(getSupportFragmentManager(), fragments);
               jzmViewpager.setAdapter(pagerAdapter);
               // A limit of 4 covers the other three pages, so every tab's fragment stays alive
               // once created instead of being destroyed when swiped away.
               jzmViewpager.setOffscreenPageLimit(4);
               // Called after setAdapter so the tab layout builds one tab per adapter page,
               // labeled by the adapter's page titles.
               jzmTablayout.setupWithViewPager(jzmViewpager);
            }

         }

         @Override
         public void onFailed(int code, String msg, int errorType) {
            // Failure only dismisses the dialog, so no message is shown and the pager stays
            // without pages.
            mLoadingDialog.dismiss();
         }
      });
   }


   @OnClick(R.id.titleBar_iv_left)
   public void onViewClicked() {
      finish();
   }
}
