/*
 * Shows a screen with only a title bar. After the layout is bound, Init turns on the back icon and
 * sets the title text, and a click on that icon closes the activity.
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

public class AdvertisDeatail2Activity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertis_deatail2);
        // Binding must follow setContentView because the views are looked up in the window's
        // content, and Init then relies on the bound fields.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.ADVER_PACK));
    }
    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;

        }
    }
}
