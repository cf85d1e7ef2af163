package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.http.CommCallback;

/**
 * "发布" page of the community board: puts up a buy or sell order of points (挂单) through the
 * same request as PointDealActivity, then returns to the board.
 */
public class PostActivity extends BaseActivity {

    private RadioButton rbBuy;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        rbBuy = (RadioButton) findViewById(R.id.rb_buy);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.titleBar_iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String num = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(mContext, "请输入积分数", Toast.LENGTH_SHORT).show();
            return;
        }
        int type = rbBuy.isChecked() ? PointDealActivity.VALUE_DEAL_TYPE_BUY : PointDealActivity.VALUE_DEAL_TYPE_SELL;
        mLoadingDialog.show();
        mCommAPI.addDeal("" + type, num).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
