/*
 * Share record screen that has only a title bar. onCreate inflates the layout and binds the back
 * button and title, and Init shows the back icon and sets black title text. The only handled click
 * is the back button, which finishes the activity.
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

public class ShareRecordActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_record);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        // Passes the string resource id straight to setText; no string is resolved first.
        tvTitle.setText(R.string.SHARE_RECORD);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
