/*
 * Shows a static screen from its layout with a title bar whose back icon closes it. onCreate
 * inflates the layout and binds the views, then Init makes the back icon visible and sets the
 * title text and colour.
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
 * 功能：系统通知 */
public class SystemInformsActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_informs);
        ButterKnife.bind(this);
        Init();
    }


    /**
     * This must run after ButterKnife.bind, because ivLeft and tvTitle are null before it.
     */
    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.SYSTEM_INFORMS));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so the single case covers every click it
        // receives.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
