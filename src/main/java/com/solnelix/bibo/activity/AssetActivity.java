/*
 * Shows the asset screen, which is the layout plus a title bar whose back arrow closes the
 * activity. Init sets the arrow and the title after ButterKnife binds the fields it uses.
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

public class AssetActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset);
        ButterKnife.bind(this);

        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        // This screen uses the ic_back image, while the other screens here use back.
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("我的资产");
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                // The left title bar icon is the back arrow.
                finish();
                break;
        }
    }
}
