/*
 * Shows the bounty points screen: after binding, Init puts a back icon and title on the title bar.
 * The back icon closes the screen and the tixian view opens WithdraIntegActivity.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class BountyIntegralActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tixian)
    TextView tvTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounty_integral);
        ButterKnife.bind(this);
        Init();
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tixian:
                // The intent carries no extras, and this screen is not finished, so leaving
                // WithdraIntegActivity returns here.
                Intent intent = new Intent(mContext,WithdraIntegActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void Init(){
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(R.string.BOUNTY_POINTS);
    }
}
