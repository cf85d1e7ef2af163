/*
 * Shows the bounty task entry screen: onCreate inflates and binds the layout, sets the title,
 * shows the title bar and adds a right-hand icon that opens a NoticeDialog with a fixed message.
 * Tapping the rl_mxr view starts BountyTaskV3Activity.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.dialog.NoticeDialog;

public class BountyTaskEnterActivity extends BaseActivity {
    public BountyTaskEnterActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bountytaskenter);
        ButterKnife.bind(this);
        this.setTitle("赏金猎人");
        this.showTitleBar();
        // The icon is built in code rather than bound, so its listener is set here; inside the
        // lambda this is the activity, passed to the dialog with R.style.DialogTheme.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.ic_answer);
        this.addRightButton(imageView);
        imageView.setOnClickListener((v) -> {
            (new NoticeDialog(this, R.style.DialogTheme, "审核并通过的任务积分可用于积分交易和商城购物。")).show();
        });
    }

    @OnClick({2131297051})
    public void onViewClicked(View view) {
        // Only rl_mxr starts an activity; any other id ends in the empty default.
        switch(view.getId()) {
            case R.id.rl_mxr:
                Intent it = new Intent(this, BountyTaskV3Activity.class);
                this.startActivity(it);
            default:
        }
    }
}
