/*
 * Shows the about screen: after binding its views it sets a fixed title, makes the title bar
 * visible and fills the version label with a string resource, a full-width space, "V" and the
 * app's version name.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrxmgd.baselib.util.VersionUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_vision)
    TextView tvVision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView so the annotated view exists, and Init relies on
        // tvVision already being assigned.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        setTitle("关于我们");
        showTitleBar();
        tvVision.setText(getString(R.string.ABOUT_VSION) + "　V" + VersionUtils.getVersionName(mContext));
    }
}
