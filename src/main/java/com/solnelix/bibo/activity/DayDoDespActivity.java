/*
 * Shows the detail of one daily task, identified by a taskId extra. onCreate binds the views, sets
 * up the title bar and WebView, then requests the task. A response with a result fills an image, a
 * title and HTML content; a null result or a failure shows the error view, and tapping it repeats
 * the request. onDestroy empties, detaches and destroys the WebView.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.DayTaskBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

/*
 *每日必做的详情页
 */
public class DayDoDespActivity extends BaseActivity {

    @BindView(R.id.iv_day_desp)
    ImageView mIvDayDesp;
    @BindView(R.id.tv_day_desp_title)
    TextView mTvDayDespTitle;
    @BindView(R.id.wv_day_desp)
    WebView mWvDayDesp;
    @BindView(R.id.ll_do_parent)
    LinearLayout mLlDoParent;
    private String taskId;

    /**
     * Builds the launch intent; the "taskId" key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, String taskId) {
        Intent intent = new Intent(context, DayDoDespActivity.class);
        intent.putExtra("taskId", taskId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daydodesp);
        ButterKnife.bind(this);
        // getStringExtra yields null when the extra is absent, a case TextUtils.isEmpty also
        // treats as empty.
        taskId = getIntent().getStringExtra("taskId");
        initView();

        if (TextUtils.isEmpty(taskId)) {
            showError(mLlDoParent);
        }

        getTodayDoDetail();
        // Tapping the error view sends the same request again, showing the loading dialog each
        // time.
        getErrorView().setOnClickListener((View v) -> {
            getTodayDoDetail();
        });
    }

    private void initView() {
        setTitle("任务介绍");
        showTitleBar();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWvDayDesp.getSettings();
        // Lets the loaded HTML run scripts and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode make a page wider than the screen zoom out to fit its
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // TEXT_AUTOSIZING exists only from KitKat on; older versions use NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        if (mWvDayDesp.isHardwareAccelerated()) {
            mWvDayDesp.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void showContent(String content) {
        // With a null base URL, relative links and images in the content resolve against
        // about:blank.
        mWvDayDesp.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        // The content is emptied and the WebView detached from its parent before destroy().
        // Nulling the field keeps this block from running twice.
        if (mWvDayDesp != null) {
            mWvDayDesp.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvDayDesp.clearHistory();
            ((ViewGroup) (mWvDayDesp.getParent())).removeView(mWvDayDesp);
            mWvDayDesp.destroy();
            mWvDayDesp = null;
        }
        super.onDestroy();
    }

    private void getTodayDoDetail() {
        // Both callbacks dismiss the dialog, so it is hidden whatever the outcome.
        mLoadingDialog.show();
        mCommAPI.getDayTaskDetail(taskId).enqueue(new CommCallback<BaseDictResponse<DayTaskBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<DayTaskBean> response) {
                mLoadingDialog.dismiss();
                // A null result is handled like a failure and shows the error view.
                if (response.getResult() != null) {
                    hideError(mLlDoParent);
                    GlideUtil.showImg(response.getResult().getImage(), mIvDayDesp);
                    // The heading is the task name plus a fixed suffix; for example, name X gives
                    // "X：任务介绍".
                    mTvDayDespTitle.setText(response.getResult().getName() + "：任务介绍");
                    showContent(response.getResult().getContent());
                } else {
                    showError(mLlDoParent);
                }
            }

            @Override
            public void onFailed(int code, String message, int httpCode) {
                mLoadingDialog.dismiss();
                showError(mLlDoParent);
            }
        });
    }
}
