/*
 * Acts as a message hub: five rows each open a separate notification screen, and the title-bar
 * back icon closes the activity. All clicks go to one onViewClicked, which switches on the view
 * id. The bound LinearLayout fields exist for that click wiring and are not otherwise used here.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.integral_shop)
    LinearLayout tvShop;
    @BindView(R.id.layout_shop)
    LinearLayout lyShop;
    @BindView(R.id.layout_xitong)
    LinearLayout layoutXT;
    @BindView(R.id.layout_task)
    LinearLayout layoutTask;
    @BindView(R.id.layout_gonggao)
    LinearLayout layoutGonggao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding follows setContentView, because the click lookups need the inflated layout.
        ButterKnife.bind(this);
        setTitle("消息");
    }

    /**
     * The back icon has no field but still needs its id in the layout, because click binding looks
     * it up as a required view.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.layout_xitong, R.id.integral_shop, R.id.layout_shop, R.id.layout_task, R.id.layout_gonggao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.layout_xitong:
                startActivity(new Intent(mContext, SystemInformsActivity.class));
                break;
            // integral_shop (field tvShop) opens the credit transaction screen, while layout_shop
            // opens the mall notice screen.
            case R.id.integral_shop:
                startActivity(new Intent(mContext,CreditTransaActivity.class));
                break;
            case R.id.layout_shop:
                startActivity(new Intent(mContext,MallNoticeActivity.class));
                break;
            case R.id.layout_task:
                startActivity(new Intent(mContext,TaskInformActivity.class));
                break;
            case R.id.layout_gonggao:
                startActivity(new Intent(mContext,EventNotifiyActivity.class));
                break;
        }
    }
}
