/*
 * Shows the bind-record screen: onCreate inflates the layout, binds the title bar widgets and then
 * styles them, and the back icon closes the activity.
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

public class BindRecordActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_record);
        // Binding must follow setContentView and come before Init, since Init uses ivLeft and
        // tvTitle, which stay null until bound.
        ButterKnife.bind(this);
        Init();
    }

    @OnClick({R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        // Only the back icon is routed here; any other id passes through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    private void Init(){
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getText(R.string.BIND_RECORD));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }
}
