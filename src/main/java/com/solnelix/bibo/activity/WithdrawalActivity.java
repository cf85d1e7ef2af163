/*
 * Lets the user request a withdrawal of a whole amount under the key passed in the launching
 * intent. onCreate binds the views, reads the key and calls Init, which asks the server for the
 * available amount and the account to display. Tapping tv_login validates the typed amount and
 * sends it with the key. A response with errno 1 shows the server message and finishes the screen.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.WithDrawInfo;
import com.solnelix.bibo.http.CommCallback;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.tv_canUse)
    TextView tv_canUse;
    @BindView(R.id.edit_money)
    EditText edit_money;
    //传值
    private String key="commission";
    /**
     * Puts the key under the "key" extra, which onCreate reads back into the key field.
     */
    public static Intent newIntent(Context context, String key) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        intent.putExtra("key", key);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        // The intent extra replaces the default; getStringExtra returns null when the extra is
        // absent.
        key = getIntent().getStringExtra("key");
        Init();

    }
    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(R.string.WITHDRA_TX);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        userWithDrawInfo(key);
    }
    private void userWithDrawInfo(String key){
        mCommAPI.userWithDrawInfo(key).enqueue(new CommCallback<BaseDictResponse<WithDrawInfo>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<WithDrawInfo> response) {
                if (response.getResult()!=null){
                    WithDrawInfo data = response.getResult();
                    // The available amount and the account both come from the same response.
                    tv_canUse.setText(data.getMoney());

                    account.setText(data.getAccount());
                }
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            // Submitting reads the amount field at click time; nothing is validated as the user
            // types.
            case R.id.tv_login:
                userWithAdd(key);
                break;
        }

    }



    /**
     * The checks run in order: empty input, a decimal point, a number that fits an int, then zero.
     * For example, "50" is sent, while "50.5" and "0" are each rejected with a toast.
     */
    private void userWithAdd(String key){
        String money =edit_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (money.contains(".")) {
            Toast.makeText(mContext, "金额请输入整数", Toast.LENGTH_SHORT).show();
            return;
        }
        int amount;
        try {
            // Also catches digit strings too large for an int, such as "3000000000", and any
            // non-numeric text.
            amount = Integer.parseInt(money);
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount==0) {
            Toast.makeText(mContext, "金额不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request; both callbacks dismiss it.
        mLoadingDialog.show();
        mCommAPI.userWithAdd(Integer.parseInt(money),key).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                // Only errno 1 shows the server message and closes the screen; any other errno
                // just dismisses the dialog and leaves the form open.
                if (response.getErrno()==1){
                    Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
