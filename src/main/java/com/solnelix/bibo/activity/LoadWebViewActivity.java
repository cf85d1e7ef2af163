/*
 * Shows a web page inside the activity. The URL, title and initial zoom come from the launching
 * intent, with fixed fallbacks for the URL and the zoom. onCreate sets up the WebView and puts a
 * horizontal progress bar in front of it. It also installs a WebViewClient that keeps http(s)
 * navigation in the view and sends other schemes to external apps once the user confirms. The
 * inner chrome client drives the bar and title, answers permission prompts and starts an image
 * picker, whose result comes back through onActivityResult into the pending upload callback
 * fields. Downloads go to an external viewer, and onDestroy tears the WebView down.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class LoadWebViewActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate: KEY_URL (string), KEY_TITLE (string) and KEY_ZOOM (int
     * percentage passed to setInitialScale).
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ZOOM = "zoom";
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.container)
    LinearLayout container;
    private String loadUrl;

    /**
     * Same view as webView1, looked up again in onCreate; onKeyDown and onDestroy use it, and
     * onDestroy sets it to null after destroying it.
     */
    private WebView mWebview;
    /**
     * Links the picker started by openFileChooseProcess to the branch in onActivityResult that
     * delivers the chosen file.
     */
    private final static int CHOOSE_REQUEST_CODE = 0x9001;

    /**
     * Pending upload callbacks: uploadFile is set by the legacy openFileChooser overloads and
     * uploadFiles by onShowFileChooser. Each is set to null after it receives a value, so each is
     * answered once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private String title;
    /**
     * Initial scale in percent, where 100 means unscaled; onCreate overwrites it with the KEY_ZOOM
     * extra, which also defaults to 100.
     */
    private int zoomSize = 100;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_webview);
        ButterKnife.bind(this);

        loadUrl = getIntent().getStringExtra(KEY_URL);
        // An absent or empty URL extra falls back to a fixed start page.
        if (TextUtils.isEmpty(loadUrl)) {
            loadUrl = "https://api.example/";
        }
        zoomSize = getIntent().getIntExtra(KEY_ZOOM, 100);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        titleBarTvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
        title = getIntent().getStringExtra(KEY_TITLE);
        // Only a non-empty title extra is shown; if the title view is still empty,
        // PaxWebChromeClient.onReceivedTitle fills it with the page title later.
        if (!TextUtils.isEmpty(title)) {
            titleBarTvTitle.setText(title);
        }
        mWebview = (WebView) findViewById(R.id.webView1);
        mWebview.loadUrl(loadUrl);
        mWebview.setInitialScale(zoomSize);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setDownloadListener(mDownloadListener);
        // The bar is inserted at the WebView's current index, which moves the WebView one place
        // later, so the bar sits immediately before it among the parent's children, full width and
        // wrapping its height.
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        ViewGroup webParent = (ViewGroup) mWebview.getParent();
        webParent.addView(progressBar, webParent.indexOfChild(mWebview),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The chrome client gets this activity for dialogs and startActivityForResult, plus the
        // bar and title view it updates.
        mWebview.setWebChromeClient(new PaxWebChromeClient(this, progressBar, titleBarTvTitle));
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Navigating to one fixed login address calls finish; the URL is still handled by
                // the steps below.
                if ("http://wx.zhongrenbang.net/m/login".equals(url)) {
                    finish();
                }
                // Task-detail URLs may have a remembered query string restored by fixZrbUrlParams
                // before they load.
                String fixUrl = fixZrbUrlParams(url);
                // Any URL starting with "http" (which includes https) loads in this same WebView
                // instead of an outside browser.
                if (fixUrl.startsWith("https") || fixUrl.startsWith("http")) {
                    webView.loadUrl(fixUrl);
                    return true;

                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(fixUrl));
                        // Other schemes become an ACTION_VIEW intent; the user is asked only when
                        // at least one installed activity can handle it, otherwise nothing
                        // happens.
                        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            showConfirmDialog(intent);
                        }
                    } catch (ActivityNotFoundException e) {

                    }
                }
                // Returning true in every branch means the WebView never navigates on its own; the
                // branches above decide what happens.
                return true;
            }
        });

    }

    /**
     * Query string, with its leading '?', from the most recent task-detail URL that had one; it is
     * kept across navigations for the life of the activity.
     */
    private String tempParams = null;

    @NonNull
    private String fixZrbUrlParams(String url) {
        if (url.startsWith("http://wx.zhongrenbang.net/next/task_detail")) {
            if (url.split("[?]").length > 1) {
                tempParams = "?" + url.split("[?]")[1];
            }
        }
        if (tempParams != null && url.startsWith("http://wx.zhongrenbang.net/next/task_detail") && !url.contains(tempParams)) {
            url = url + tempParams;
        }
        return url;
    }

    /**
     * Asks before leaving the app; only the positive button starts the external activity, and
     * either button just closes the dialog first.
     */
    private void showConfirmDialog(final Intent intent) {
        new AlertDialog.Builder(this)
                .setTitle("网页请求打开外部应用，是否允许?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("允许", (dialogInterface, i) -> {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    startActivity(intent);
                }).setNegativeButton("拒绝", (dialogInterface, i) -> {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the WebView's history first; only when there is none
        // does the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Teardown order: blank the page and clear history, detach the WebView from its
            // parent, then destroy it, because WebView.destroy is meant to be called only after
            // the view has left the hierarchy.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            openDownloadUrl(url, mimetype);
            // When the download URL is the one this activity was opened with, the activity closes
            // after handing it off.
            if (url.equals(loadUrl)) {
                finish();
            }
        }
    };

    /**
     * Opens the URL with an external ACTION_VIEW handler in a new task; any failure, including no
     * matching activity, is caught and only printed.
     */
    private void openDownloadUrl(String url, String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String model = Build.MANUFACTURER;
            // For devices whose manufacturer name contains the checked value, only the data URI is
            // set, with no MIME type, so the system resolves a handler from the URI alone; on
            // other devices the reported type is attached.
            if (model.toUpperCase().contains("HUAWEI")) {
                intent.setData(Uri.parse(url));
            } else {
                intent.setDataAndType(Uri.parse(url), mimeType);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        // Only the left title-bar icon is bound to this handler, and it closes the page.
        if (view.getId() == R.id.titleBar_iv_left) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On RESULT_OK only the picker request code delivers a result; a cancel clears any pending
        // callback whatever the request code. With RESULT_OK and no returned intent, the legacy
        // callback gets null and the array callback gets a one-element array holding null. Result
        // codes other than OK and CANCELED leave the callbacks pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                if (uploadFile != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Its file-chooser methods write the outer activity's upload fields, so it shares that state
     * with onActivityResult.
     */
    private class PaxWebChromeClient extends WebChromeClient {

        private ProgressBar bar;
        private TextView mTitle;

        private Activity mActivity;

        public PaxWebChromeClient(@NonNull Activity mActivity, ProgressBar bar, TextView mTitle) {
            this.mActivity = mActivity;
            this.bar = bar;
            this.mTitle = mTitle;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden but keeps its space (INVISIBLE); any lower value shows it
            // again and sets the progress, so each new load shows the bar again.
            if (newProgress == 100) {
                bar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == bar.getVisibility()) {
                    bar.setVisibility(View.VISIBLE);
                }
                bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is used only while the title view is empty, so a title from the
            // intent is never replaced, and the first page title set also stays for later pages.
            if (TextUtils.isEmpty(mTitle.getText().toString())) {
                mTitle.setText(title);
            }
        }

        //解决权限问题
        @TargetApi(21)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Shows the requesting origin and lets the user grant every requested resource or deny
            // them; dismissing the dialog also denies, so the request is answered in each of these
            // cases.
            new AlertDialog.Builder(mActivity)
                    .setTitle("网页请求使用设备权限，是否允许?")
                    .setMessage(String.valueOf(request.getOrigin()))
                    .setIcon(R.mipmap.ic_warn)
                    .setPositiveButton("允许", (dialogInterface, i) -> request.grant(request.getResources()))
                    .setNegativeButton("拒绝", (dialogInterface, i) -> request.deny())
                    .setOnCancelListener(dialogInterface -> request.deny())
                    .show();
        }

        // Legacy file chooser callbacks
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        /**
         * These overloads are not part of WebChromeClient's public API: older platform WebViews
         * call them by signature, so their names and parameter lists must not change. Each stores
         * the callback in the activity and opens the picker.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            LoadWebViewActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            LoadWebViewActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        /**
         * Returning true tells the WebView this client has taken the callback; onActivityResult
         * later calls it with the picked file or with null on cancel.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
            LoadWebViewActivity.this.uploadFiles = uploadFiles;
            openFileChooseProcess();
            return true;
        }

        /**
         * Starts a system chooser for openable image content; its result returns to the activity's
         * onActivityResult under CHOOSE_REQUEST_CODE.
         */
        private void openFileChooseProcess() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            mActivity.startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
        }

    }

}
