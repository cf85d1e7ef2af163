/*
 * Shows three task entry tiles. Two tiles open an activity directly. The ad tile first asks the
 * server for a URL and opens it in LoadWebViewActivity with a fixed title, or shows a message when
 * no result comes back. The activity captured in onAttach is the context for these intents.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.BountyTaskV3Activity;
import com.solnelix.bibo.activity.HZTaskActivity;
import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.GGLMUrlBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.TT;

public class FastXSTaskFragment extends BaseFragment {

    private Activity mActivity;

    @BindView(R.id.rl_hz)
    RelativeLayout mRlHz;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so the click handlers and the callback have an activity context without
        // calling getActivity each time.
        this.mActivity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_fastxstask);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.rl_hz, R.id.rl_ad, R.id.rl_mxr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hz:
                startActivity(new Intent(mActivity, HZTaskActivity.class));
                break;
            case R.id.rl_ad:
                getADUrl();
                break;
            case R.id.rl_mxr:
                startActivity(new Intent(mActivity, BountyTaskV3Activity.class));
                break;
        }
    }

    /**
     * The loading dialog is dismissed on both success and failure, so it never stays on screen
     * after the call ends.
     */
    private void getADUrl() {
        mLoadingDialog.show();
        mCommAPI.getGGLMUrl().enqueue(new CommCallback<BaseDictResponse<GGLMUrlBean>>(mActivity) {
            @Override
            public void onSuccess(BaseDictResponse<GGLMUrlBean> response) {
                mLoadingDialog.dismiss();
                // A null result with a successful response shows the failure message and opens no
                // page.
                if (response.getResult() != null) {
                    startActivity(new Intent(mContext,LoadWebViewActivity.class).putExtra(LoadWebViewActivity.KEY_URL,response.getResult().getUrl()).putExtra(LoadWebViewActivity.KEY_TITLE,"微米广告联盟"));
                } else {
                    TT.show(mActivity, "获取连接失败");
                }
            }

            // On failure the dialog is closed and nothing else is shown from here.
            @Override
            public void onFailed(int code, String message, int flag) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
