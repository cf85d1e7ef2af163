/*
 * Lets the user switch the app's locale between simplified Chinese and US English, or go back.
 * onCreate binds the views, and Init shows the back icon and the title. onViewClicked, reached
 * through the binding class, branches on the clicked view's id. Choosing a language updates the
 * Resources configuration and restarts MainActivity in a fresh task.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_chinese)
    LinearLayout layoutChinese;
    @BindView(R.id.layout_english)
    LinearLayout layoutEnglish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("语言");

    }

    @OnClick({R.id.titleBar_iv_left, R.id.layout_chinese, R.id.layout_english})
    public void onViewClicked(View view) {
        Intent intent;
        // intent is assigned only in the two language branches; the back branch just finishes.
        switch (view.getId()) {
            case R.id.titleBar_iv_left://返回
                finish();
                break;
            case R.id.layout_chinese://中文
                Configuration config1 = getResources().getConfiguration();
                DisplayMetrics dm1 = getResources().getDisplayMetrics();
                config1.locale = Locale.SIMPLIFIED_CHINESE;
                // The configuration object fetched from getResources is changed in place and
                // applied with the current display metrics; this code does not store the chosen
                // locale anywhere else.
                getResources().updateConfiguration(config1, dm1);
                intent = new Intent(LanguageActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities in the task,
                // this one included, so the user lands on a fresh MainActivity instead of going
                // back to screens built with the old locale.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.layout_english://英文
                Configuration config = getResources().getConfiguration();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The steps are the same as in the Chinese branch; the two branches differ only in
                // the locale they set.
                config.locale = Locale.US;
                getResources().updateConfiguration(config, dm);
                intent = new Intent(LanguageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
