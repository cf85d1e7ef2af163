/*
 * Shows the activity_mustlook layout and closes itself when the close icon is tapped.
 * ButterKnife.bind fills ivClose and hooks the icon's click to onViewClicked.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class MustLookActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mustlook);

        // bind must follow setContentView, since it looks the views up in the layout that was just
        // set.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
}
