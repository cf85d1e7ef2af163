/*
 * Signs a user in with a user name plus either a password or an SMS code; the title-bar tabs
 * switch between the two modes through the type field. Init first clears any stored session and
 * posts an event so listeners refresh user info. It then sets up the password filter, a 60-second
 * resend countdown and the clickable agreement link. Code and login requests run through mCommAPI
 * with CommCallback and show the shared loading dialog while pending. A successful login stores
 * the login info and token, then opens MainActivity.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.manager.AppManager;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.LoginInfo;
import com.solnelix.bibo.http.CommCallback;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.titleBar_tv_left)
    TextView tvLeft;
    @BindView(R.id.titleBar_tv_right)
    TextView tvRight;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    ImageView tvLogin;
    CountDownTimer mCountDownTimer;

    /**
     * Drops an edit only when the inserted text is exactly one space or one newline, by returning
     * ""; returning null keeps the input. Pasted text with spaces among other characters passes
     * through.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * Login mode: 1 for password, 2 for SMS code; the tab clicks set it and the login button reads
     * it.
     */
    int type = 1;
    /**
     * Mode strings sent with the login requests: login_pass goes with postUserLogin and login_code
     * with postUserLogin2.
     */
    String login_code = "code";
    String login_pass = "password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {

        // Opening the login screen logs out: user info, token and login info are cleared, and the
        // "getUserInfo" event is posted only when user info was present.
        if (mWxApplication.getUserInfo() != null) {
            mWxApplication.setUserInfo(null);
            mWxApplication.setUserToken(null);
            EventBus.getDefault().post("getUserInfo");
        }
        if (mWxApplication.getLoginInfo() != null) {
            mWxApplication.setLoginInfo(null);
        }

        etPwd.setFilters(new InputFilter[]{filter});//禁止输入空格

        // Counts 60 s in 1 s steps. Each tick shows the whole seconds left (59000 ms shows "59")
        // and keeps the button disabled; onFinish restores the label and enables it. The same
        // instance is restarted for each code request.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "");
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getString(R.string.REGITER_USER_GET_CODE));
                tvGetCode.setEnabled(true);
            }
        };

        initAgreement();
    }

    private void initAgreement() {
        String string = "登录即代表阅读并同意《微米盒子用户协议》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // The span starts at index 10, the length of the sentence before the opening bracket, so
        // only the bracketed agreement name through the end of the text is clickable.
        spannableStringBuilder.setSpan(new TextClick(), 10, "登录即代表阅读并同意《微米盒子用户协议》".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //公告内容可以设置点击事件
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(spannableStringBuilder);
    }

    /**
     * Opens the agreement page in LoadWebViewActivity. updateDrawState sets only the colour and
     * does not call super, so the link is drawn without the default underline.
     */
    private class TextClick extends ClickableSpan {//连接标题部分
        @Override
        public void onClick(View view) {
            startActivity(new Intent(mContext, LoadWebViewActivity.class)
                    .putExtra(LoadWebViewActivity.KEY_URL, "http://site.example/agreement.html"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_orange));
        }
    }


    /**
     * Marks the passed tab as selected and the other as not; it changes neither the type nor the
     * hints.
     */
    private void changeTab(TextView textView) {
        tvRight.setSelected(textView == tvRight);
        tvLeft.setSelected(textView == tvLeft);
    }


    /**
     * The click handler has already started the timer, so the button stays disabled while the
     * request is pending. On success the countdown restarts from 60 s; on failure it is cancelled
     * and onFinish is called directly so the button is enabled at once. Messages are toasted only
     * for the ERROR type, and the dialog is dismissed on both paths.
     */
    private void getCode() {
        mLoadingDialog.show();
        mCommAPI.postSmsSend(etUserName.getText().toString(), 3).
                enqueue(new CommCallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the dialog and the countdown so neither touches views after the activity is gone.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The password is trimmed but the user name is not. On success the login info and token go
     * into the application object before MainActivity opens and this screen finishes; on failure
     * only ERROR-type messages are shown.
     */
    private void loginWithPassword() {
        mLoadingDialog.show();
        mCommAPI.postUserLogin(etUserName.getText().toString(), etPwd.getText().toString().trim(), login_pass).
                enqueue(new CommCallback<BaseDictResponse<LoginInfo>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<LoginInfo> loginInfoBaseDictResponse) {
                        mWxApplication.setLoginInfo(loginInfoBaseDictResponse.getResult());
                        mWxApplication.setUserToken(loginInfoBaseDictResponse.getResult().getToken());
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }


    /**
     * Same flow as loginWithPassword, but the field holds the SMS code and the request goes to
     * postUserLogin2 with login_code.
     */
    private void loginWithCode() {
        mLoadingDialog.show();
        mCommAPI.postUserLogin2(etUserName.getText().toString(), etPwd.getText().toString().trim(), login_code).
                enqueue(new CommCallback<BaseDictResponse<LoginInfo>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<LoginInfo> loginInfoBaseDictResponse) {
                        mWxApplication.setLoginInfo(loginInfoBaseDictResponse.getResult());
                        mWxApplication.setUserToken(loginInfoBaseDictResponse.getResult().getToken());
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }


    @OnClick({R.id.tv_getCode, R.id.tv_forget, R.id.titleBar_tv_right, R.id.titleBar_tv_left, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab sets type first and then the matching hints: type 1 shows the password
            // hint, type 2 the code hint, and the user name hint is the same in both.
            case R.id.titleBar_tv_left:
                changeTab(tvLeft);
                type = 1;
                if (type == 2) {
                    etPwd.setHint(getString(R.string.GETPWD_CODE_HINT));
                    etPwd.setHintTextColor(getResources().getColor(R.color.colorBlacks));
                    etUserName.setHint(getString(R.string.GETPWD_USER_NAME_HINT));
                } else if (type == 1) {
                    etPwd.setHint(getString(R.string.REGITER_USER_PWD_HINT));
                    etPwd.setHintTextColor(getResources().getColor(R.color.colorBlacks));
                    etUserName.setHint(getString(R.string.GETPWD_USER_NAME_HINT));
                }
                break;
            case R.id.titleBar_tv_right:
                changeTab(tvRight);
                type = 2;
                if (type == 2) {
                    etPwd.setHint(getString(R.string.GETPWD_CODE_HINT));
                    etPwd.setHintTextColor(getResources().getColor(R.color.colorBlacks));
                    etUserName.setHint(getString(R.string.GETPWD_USER_NAME_HINT));
                } else if (type == 1) {
                    etPwd.setHint(getString(R.string.REGITER_USER_PWD_HINT));
                    etPwd.setTextColor(getResources().getColor(R.color.colorBlacks));
                    etUserName.setHint(getString(R.string.GETPWD_USER_NAME_HINT));
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(LoginActivity.this, LoadWebViewActivity.class)
                        .putExtra(LoadWebViewActivity.KEY_URL, "http://site.example/agreement.html"));
                break;
            case R.id.tv_login:
                // Both fields must be non-empty before any request; an empty one gets a toast and
                // focus, and the click ends there.
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.LOGINACTIVIT_USER_NAME_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                } else if (etPwd.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.LOGINACTIVIT_USER_PWD_HINT), Toast.LENGTH_SHORT).show();
                    etPwd.requestFocus();
                    return;
                }
                // type starts at 1, which means password login; any other value uses loginWithCode.
                if (type == 1) {
                    loginWithPassword();
                } else {
                    loginWithCode();
                }
                break;
            case R.id.tv_getCode:
                // A code is requested only for a non-empty user name, and the countdown starts
                // before the request so repeat taps are blocked.
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.GETPWD_USER_NAME_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                }
                mCountDownTimer.start();
                getCode();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(LoginActivity.this, GetPwdActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and then calls AppManager's AppExit instead of using the
        // default back handling.
        finish();
        AppManager.getAppManager().AppExit(this);
    }
}
