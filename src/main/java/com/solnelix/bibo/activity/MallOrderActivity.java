/*
 * Displays the mall order center as three swipeable tabs, each a MallOrderCommFragment built with
 * a different TYPE.OrderType value. Callers start it through newIntent, whose "position" extra
 * picks the tab shown first; the back icon finishes the activity. The fragment list, the pager
 * adapter and the tab layout are connected in a fixed order in onCreate.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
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

import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.MallViewPagerAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.fragment.MallOrderCommFragment;

import java.util.ArrayList;
import java.util.List;

public class MallOrderActivity extends BaseActivity {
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
    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    private MallViewPagerAdapter adapter;
    private int position = 0;

    /**
     * Builds the launch intent and stores pos under the same "position" key that onCreate reads.
     */
    public static Intent newIntent(Context mContext, int pos) {
        Intent intent = new Intent(mContext, MallOrderActivity.class);
        intent.putExtra("position", pos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallorder);
        ButterKnife.bind(this);
        titleBarIvLeft.setImageResource(R.mipmap.back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("商城中心");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        // Fragment order is tab order, so position 0 selects the first tab, the ORDER_ALL
        // fragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MallOrderCommFragment.getInstance(TYPE.OrderType.ORDER_ALL));
        fragments.add(MallOrderCommFragment.getInstance(TYPE.OrderType.ORDER_WAIT_SEND));
        fragments.add(MallOrderCommFragment.getInstance(TYPE.OrderType.ORDER_WAIT_GET));
        adapter = new MallViewPagerAdapter(getSupportFragmentManager(), fragments);
        orderViewpager.setAdapter(adapter);
        // With three pages, a limit of 4 keeps every page within range of any selected page, so
        // switching tabs never destroys a fragment.
        orderViewpager.setOffscreenPageLimit(4);
        // Tabs are created from the pager's adapter, so this call must come after setAdapter.
        orderTablayout.setupWithViewPager(orderViewpager);
        position = getIntent().getIntExtra("position", 0);
        // ViewPager clamps the index: a position of 5 shows the last tab, index 2, and a negative
        // position shows index 0.
        orderViewpager.setCurrentItem(position);
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.titleBar_iv_left) {
            finish();
        }
    }
}
