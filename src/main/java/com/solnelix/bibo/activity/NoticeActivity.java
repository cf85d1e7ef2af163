/*
 * Displays one announcement's HTML in a WebView. Callers build the launch intent with newIntent,
 * which stores the NoticeBean under "notice". onCreate reads the bean back, configures the WebView
 * and then loads the bean's content. If no bean was passed, the page stays blank.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.NoticeBean;

public class NoticeActivity extends BaseActivity {


    @BindView(R.id.wv_notcie)
    WebView wvNotcie;
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;

    private NoticeBean noticeBean;
    /**
     * The bean is passed as a Serializable extra, which matches getSerializableExtra in onCreate.
     */
    public static Intent newIntent(Context context, NoticeBean noticeBean) {
        Intent intent = new Intent(context,NoticeActivity.class);
        intent.putExtra("notice",noticeBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back_black);
        titleBarTvTitle.setText("公告");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        titleBarIvLeft.setVisibility(View.VISIBLE);
        noticeBean = (NoticeBean) getIntent().getSerializableExtra("notice");
        // Settings are applied before any content is loaded, so the first render uses them.
        initWebView();
        if (noticeBean!=null){
            showDetailContent(noticeBean.getContent());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        WebSettings settings = wvNotcie.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // TEXT_AUTOSIZING is used only from KitKat on; earlier releases fall back to NORMAL.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //打开硬件加速会告诉GPU WebView渲染其内容，从而提高整体速度和性能
        if (wvNotcie.isHardwareAccelerated()) {
            wvNotcie.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void showDetailContent(String content){
        // With a null base URL, relative links and images in the content have no site to resolve
        // against. The content is passed as UTF-8 HTML.
        wvNotcie.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
