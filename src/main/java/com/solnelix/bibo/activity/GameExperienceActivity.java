/*
 * Builds a three-tab screen in which each tab hosts its own activity, started from the Intent
 * given as that tab's content. The layout, including the title bar, is inflated into the tab
 * host's content area before any tab is added. The title-bar views are then bound and set up. The
 * back arrow closes the screen.
 */
package com.solnelix.bibo.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;

public class GameExperienceActivity extends TabActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();

        LayoutInflater.from(this).inflate(R.layout.activity_game_experience,
                tabHost.getTabContentView(), true);

        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("流量达人").setContent(
                new Intent(this, GameExperaActivity.class)));

        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("试玩达人").setContent(
                new Intent(this, TryActivity.class)));

        tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("分享达人").setContent(
                new Intent(this, GameExpera3Activity.class)));

        // Binding must come after the inflate call above, because the title-bar views only exist
        // once that layout is attached. ButterKnife's required-view lookup fails if they are
        // missing.
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Runs after binding, so both fields are non-null here.
     */
    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.GAME_EXPERA));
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
