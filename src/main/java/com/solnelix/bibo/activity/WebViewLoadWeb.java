package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

/**
 * Loads the page given under LoadWebViewActivity.KEY_URL into its WebView when the start button
 * is pressed.
 */
public class WebViewLoadWeb extends BaseActivity {

    @BindView(R.id.btn_start)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_web);
        ButterKnife.bind(this);
        WebView webView = (WebView) findViewById(R.id.webView);
        String url = getIntent().getStringExtra(LoadWebViewActivity.KEY_URL);
        button.setOnClickListener(v -> webView.loadUrl(url));
    }
}
