/*
 * Shows a title bar with a back icon and the points title, and a tixian view that opens
 * WithdraIntegActivity. onCreate binds the views before Init sets the icon and title, and clicks
 * reach onViewClicked through the view binding.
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

public class AdverIntegralActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    /**
     * The tixian view is also a click target handled in onViewClicked.
     */
    @BindView(R.id.tixian)
    TextView tvTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver_integral);
        // Init uses the bound fields, so binding must happen first.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(R.string.ADVER_POINTS);
    }

    /**
     * The view id picks the action: the back icon closes this screen and tixian opens
     * WithdraIntegActivity with no extras.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tixian})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tixian:
                intent = new Intent(mContext, WithdraIntegActivity.class);
                startActivity(intent);
                break;
        }
    }
}
