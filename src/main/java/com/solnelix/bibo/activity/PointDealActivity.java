/*
 * Lets the user buy or sell points: it shows the current point total, takes an amount and posts a
 * deal of the chosen kind. The kind comes from the launching intent and sets both the titles and
 * the type sent with the deal. onCreate binds the views before init and getPointNum use them. A
 * successful submit opens the all-orders list and closes this screen.
 */
package com.solnelix.bibo.activity;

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
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.TradingMoneyBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;

public class PointDealActivity extends BaseActivity {

    /**
     * Intent extra read in init; a caller sets it to VALUE_DEAL_TYPE_BUY or VALUE_DEAL_TYPE_SELL.
     */
    public static final String KEY_DEAL_TYPE = "key_deal_type";
    public static final int VALUE_DEAL_TYPE_BUY = 1;
    public static final int VALUE_DEAL_TYPE_SELL = 2;
    /**
     * Sent to the server as a string in submit, so a value of 2 goes out as "2"; init overwrites
     * this default from the intent.
     */
    private int deal_type = VALUE_DEAL_TYPE_BUY;

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_point_num)
    TextView tv_point_num;
    @BindView(R.id.tv_deal_record)
    TextView tv_deal_record;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_deal);

        // Binding must come before init and getPointNum, because both use the bound fields.
        ButterKnife.bind(this);

        init();
        getPointNum();
    }

    private void getPointNum() {
        // The dialog is dismissed on both outcomes of the request below.
        mLoadingDialog.show();
        mCommAPI.tradingMoney().enqueue(new CommCallback<BaseDictResponse<TradingMoneyBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<TradingMoneyBean> response) {
                // A null result leaves the point total label unchanged.
                if (response.getResult() != null) {
                    // Prepending "" turns the total into text, so a total of 150 shows as "150".
                    tv_point_num.setText("" + response.getResult().getTotal());
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        // Set before the intent is read; the branch below replaces it either way.
        tvTitle.setText("买入");
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));

        // A missing extra means buy. Any value other than VALUE_DEAL_TYPE_BUY, not only
        // VALUE_DEAL_TYPE_SELL, takes the sell branch for the titles, while submit still sends the
        // raw value.
        deal_type = getIntent().getIntExtra(KEY_DEAL_TYPE, VALUE_DEAL_TYPE_BUY);

        if (deal_type == VALUE_DEAL_TYPE_BUY) {
            tvTitle.setText("买入");
            tv_title1.setText("买入积分");
        } else {
            tvTitle.setText("卖出");
            tv_title1.setText("卖出积分");
        }
    }

    private void submit() {
        String num = et_content.getText().toString().trim();

        // Only emptiness is checked, and the trimmed text is sent unchanged. A blank or all-space
        // entry stops here with a prompt and no request.
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(mContext, "请输入积分数", Toast.LENGTH_SHORT).show();
            return;
        }

        mLoadingDialog.show();

        mCommAPI.addDeal("" + deal_type, num).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                // Shows the server's message, opens the order list filtered by the ALL code, and
                // finishes so Back does not return to this form.
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                startActivity(ScoreTransationOrderActivity.newIntent(mContext, TYPE.SCORETRANSATION.ALL.getCode()));
                PointDealActivity.this.finish();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                // On failure the form stays open with its input, so the user can submit again.
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back closes the screen, the record link opens DealRecordActivity, and submit runs the check
     * and request in submit().
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_deal_record, R.id.tv_submit})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_deal_record:
                startActivity(new Intent(mContext, DealRecordActivity.class));
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
