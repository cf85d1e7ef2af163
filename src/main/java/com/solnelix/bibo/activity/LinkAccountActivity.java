/*
 * Shows a title bar with a back icon and a nickname text whose visibility, when the text is
 * tapped, is chosen from the needResult intent extra. onCreate reads the extra before Init, so the
 * flag is set before any click can arrive.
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

public class LinkAccountActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nicknam)
    TextView tvNickam;

    boolean needResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_account);
        ButterKnife.bind(this);
        // A missing extra defaults to false, which keeps the nickname visible on tap.
        needResult = getIntent().getBooleanExtra("needResult",false);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.LINK_ACCOUNT));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_nicknam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_nicknam:
                // With needResult true, a tap hides the nickname view, and a hidden view cannot be
                // tapped again; with false, the view stays visible.
                if (needResult){
                    tvNickam.setVisibility(View.GONE);
                }else {
                    tvNickam.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
