/*
 * Shows the outcome of a points trade for one order. newIntent packs the order id, and onCreate
 * reads it back, sets up the title bar and calls getSucessInfo. That method shows a loading dialog
 * and requests the trade through mCommAPI, inherited from BaseActivity. On success the views get
 * both parties' avatars and nicknames, the date and the amount; on failure only the dialog is
 * closed. The bottom button jumps to DealRecordActivity, while the title arrow just closes the
 * screen.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.TradingSuccessBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

public class TradingSuccessActivity extends BaseActivity {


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
    @BindView(R.id.iv_leftHeader)
    ImageView ivLeftHeader;
    @BindView(R.id.tv_leftName)
    TextView tvLeftName;
    @BindView(R.id.iv_rightHeader)
    ImageView ivRightHeader;
    @BindView(R.id.tv_rightName)
    TextView tvRightName;
    @BindView(R.id.tv_jifenValue)
    TextView tvJifenValue;
    @BindView(R.id.tv_charejifenValue)
    TextView tvCharejifenValue;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private String orderId;

    /**
     * The extra key must match the one read in onCreate; if the extra is missing, orderId stays
     * null and the request is sent with null.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TradingSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradingsuccess);
        // The view fields are null until this binding runs, and every line below depends on them.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        titleBarIvLeft.setImageResource(R.mipmap.back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("积分订单");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        getSucessInfo();
    }

    private void getSucessInfo() {
        // Both callbacks below dismiss the dialog, so a failed request does not leave it on
        // screen.
        mLoadingDialog.show();
        mCommAPI.getTradingSucess(orderId).enqueue(new CommCallback<BaseDictResponse<TradingSuccessBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<TradingSuccessBean> response) {
                mLoadingDialog.dismiss();
                // If the response or its result is null, the views keep whatever the layout gave
                // them and no error is shown.
                if (response != null && response.getResult() != null) {
                    GlideUtil.showImg(response.getResult().getCreate_avatar(), ivLeftHeader);
                    tvLeftName.setText(response.getResult().getCreate_nickname());
                    GlideUtil.showImg(response.getResult().getTrading_avatar(), ivRightHeader);
                    tvRightName.setText(response.getResult().getTrading_nickname());
                    tvDate.setText(response.getResult().getDate());
                    // String concatenation turns the amount into text, so a numeric amount is
                    // shown as digits and not passed to the setText overload that takes a resource
                    // id. Both value views receive the same amount.
                    tvJifenValue.setText(response.getResult().getAmount() + "");
                    tvCharejifenValue.setText(response.getResult().getAmount() + "");
                }
            }

            @Override
            public void onFailed(int code, String msg, int httpcode) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Intent intent2 = new Intent(this,DealRecordActivity.class);
                // With CLEAR_TOP, if DealRecordActivity is already in the task, the activities
                // above it are closed and it comes to the front instead of a second copy.
                // Finishing this one as well removes it in either case.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
