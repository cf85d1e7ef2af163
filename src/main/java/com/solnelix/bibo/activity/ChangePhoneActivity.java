/*
 * Screen titled with the CHANGE_PHONE string that only sets up its title bar in black and finishes
 * when the back icon is tapped.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

/**
 * 功    能:更换手机号
 */

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Binding has to happen after setContentView and before Init, which writes to ivLeft and
        // tvTitle.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.CHANGE_PHONE));
        tvTitle.setTextColor(getResources().getColor(R.color.black));

    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is registered for clicks, so the switch has a single case.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
