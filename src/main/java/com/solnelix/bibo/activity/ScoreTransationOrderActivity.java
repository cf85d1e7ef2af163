/*
 * Shows the current user's latest trade of one kind, fetched as a single record and drawn into a
 * detail screen. The kind comes from the launching intent and selects the request filter in
 * getTradInfo. getTradInfo runs on every resume, on pull-to-refresh and on a tap on the empty
 * view. A successful load fills the views and stores orderId, which the upload and cancel actions
 * then use. Cancelling goes through a confirm popup and reloads afterwards. Any failed or empty
 * load swaps the detail for the empty view.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CurrencyTradingDetailBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;
import com.solnelix.bibo.widgets.TransactionPop;

import java.util.HashMap;

/**
 * @Desc 积分交易
 */
public class ScoreTransationOrderActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_contact)
    ImageView btnContact;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_picImg)
    TextView btnPicImg;
    @BindView(R.id.btn_canleOrder)
    TextView btnCanleOrder;
    @BindView(R.id.nsv_parent)
    NestedScrollView parentView;
    @BindView(R.id.sml_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.ll_oppo_info)
    LinearLayout llOppoInfo;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.line_time)
    View lineTime;
    @BindView(R.id.line_amount)
    View lineAmount;
    @BindView(R.id.tv_accountText)
    TextView tvAccountText;

    /**
     * Builds the launching intent; the "type" extra must match the key read in onCreate.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ScoreTransationOrderActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Trade kind code; it defaults to BUY when the extra is absent.
     */
    private int type = TYPE.SCORETRANSATION.BUY.getCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoretransationorder);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", TYPE.SCORETRANSATION.BUY.getCode());
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads with loading set to false, so only the refresh header shows
        // progress. Load-more is turned off because the screen shows a single record.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getTradInfo(type, false);
        });
        // The empty view stays visible until the first load triggered in onResume succeeds.
        parentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_contact, R.id.btn_canleOrder, R.id.btn_back, R.id.btn_picImg, R.id.emptyView, R.id.tv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_contact:
                startActivity(new Intent(ScoreTransationOrderActivity.this, KeHuActivity.class));
                break;
            case R.id.btn_canleOrder:
                showCancleDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_picImg:
                // Passes the orderId stored by the last successful load.
                startActivity(UploadTransationImgActivity.newIntent(this, orderId));
                break;
            // Tapping the empty view retries the load with the loading dialog shown.
            case R.id.emptyView:
                getTradInfo(type, true);
                break;
            case R.id.tv_status:
                startActivity(ShowImageActivity.newIntent(this, "积分交易说明", "bg_jifen_desc.png"));
                break;
        }
    }

    /**
     * The popup's confirm button closes the popup and only then cancels the order. Its cancel
     * button just closes it.
     */
    private void showCancleDialog() {
        TransactionPop pop = new TransactionPop(this, true);
        pop.show();
        pop.getContentView().findViewById(R.id.btn_cancle).setOnClickListener(v -> pop.dismiss());
        pop.getContentView().findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            pop.dismiss();
            cancleOrder();
        });
    }

    /**
     * Builds the query. For ALL it sends is_self set to 1 in place of a type filter; for any other
     * kind it sends the type code. Both callbacks dismiss the dialog and finish the refresh, so
     * either progress indicator ends no matter which one started the load.
     */
    private void getTradInfo(int type, boolean loading) {
        HashMap<String, Object> map = new HashMap<>();
        if (type != TYPE.SCORETRANSATION.ALL.getCode()) {
            map.put("type", type);
        } else {
            map.put("is_self", 1);
        }
        if (loading) mLoadingDialog.show();
        mCommAPI.getTradingDetail(map).enqueue(new CommCallback<BaseDictResponse<CurrencyTradingDetailBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<CurrencyTradingDetailBean> entity) {
                mLoadingDialog.dismiss();
                refreshLayout.finishRefresh();
                // A null body or a null result counts as no trade and shows the empty view.
                if (entity == null || entity.getResult() == null) {
                    parentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    parentView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // The image view is hidden when no image URL is given.
                    if (!TextUtils.isEmpty(entity.getResult().getImage())) {
                        ivImage.setVisibility(View.VISIBLE);
                        Glide.with(ScoreTransationOrderActivity.this).load(entity.getResult().getImage()).into(ivImage);
                    } else ivImage.setVisibility(View.GONE);
                    // Stored for the upload screen and for the cancel request.
                    orderId = String.valueOf(entity.getResult().getId());
                    tvOperator.setText(entity.getResult().getTrad_symbol());
                    tvStatus.setText(entity.getResult().getTrad_text());
                    tvScore.setText(entity.getResult().getAmount() + "");
                    tvAmount.setText(entity.getResult().getAmount() + "");
                    // Server flags decide whether the cancel and upload buttons show.
                    if (entity.getResult().isShow_cancel()) {
                        btnCanleOrder.setVisibility(View.VISIBLE);
                    } else btnCanleOrder.setVisibility(View.GONE);
                    if (entity.getResult().isShow_upload()) {
                        btnPicImg.setVisibility(View.VISIBLE);
                    } else btnPicImg.setVisibility(View.GONE);
                    // llDesc is set by this block and the next, then settled by the third. For
                    // example, text "a" with an empty notice shows it here, the notice block then
                    // hides it, and the final check shows it again because one of the two is
                    // non-empty.
                    if (TextUtils.isEmpty(entity.getResult().getText())) {
                        tvDesc.setVisibility(View.GONE);
                        llDesc.setVisibility(View.GONE);
                    } else {
                        llDesc.setVisibility(View.VISIBLE);
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(entity.getResult().getText());
                    }

                    if (TextUtils.isEmpty(entity.getResult().getNotice_text())) {
                        tvNotice.setVisibility(View.GONE);
                        llDesc.setVisibility(View.GONE);
                    } else {
                        llDesc.setVisibility(View.VISIBLE);
                        tvNotice.setVisibility(View.VISIBLE);
                        tvNotice.setText(entity.getResult().getNotice_text());
                    }
                    if (TextUtils.isEmpty(entity.getResult().getText())
                            && TextUtils.isEmpty(entity.getResult().getNotice_text())) {
                        llDesc.setVisibility(View.GONE);
                    } else llDesc.setVisibility(View.VISIBLE);

                    // A non-null counterpart id switches to the counterpart panel and hides the
                    // time row. Without one, only the creation time is shown.
                    if (entity.getResult().getOppo_id() != null) {
                        llOppoInfo.setVisibility(View.VISIBLE);
                        rlTime.setVisibility(View.GONE);
                        lineTime.setVisibility(View.GONE);
                        GlideUtil.showImg(entity.getResult().getOppo_avatar(), ivHeader);
                        tvName.setText(entity.getResult().getOppo_nickname());
                        tvId.setText("ID：" + entity.getResult().getOppo_id());
                        // An empty real name hides the auth label, and tvRealName is written only
                        // when a name is present.
                        if (TextUtils.isEmpty(entity.getResult().getOppo_name())) {
                            tvAuth.setVisibility(View.GONE);
                        } else {
                            tvAuth.setVisibility(View.VISIBLE);
                            tvRealName.setText(entity.getResult().getOppo_name());
                        }
                        tvAlipay.setText(entity.getResult().getOppo_alipay());
                        tvPhoneNum.setText(entity.getResult().getOppo_phone());
                    } else {
                        tvTime.setText(entity.getResult().getCreate_time());
                        rlTime.setVisibility(View.VISIBLE);
                        lineTime.setVisibility(View.VISIBLE);
                        llOppoInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String statemsg, int errorType) {
                mLoadingDialog.dismiss();
                refreshLayout.finishRefresh();
                parentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return to this screen, for example from the
        // upload screen, so the order shown stays current.
        super.onResume();
        getTradInfo(type, true);
    }

    /**
     * Empty until a successful load assigns the trade's id.
     */
    private String orderId = "";

    /**
     * Sends a cancel action for orderId. On success it shows the server's message and reloads, so
     * the screen shows the trade's state after the change. On failure it only shows the message.
     */
    private void cancleOrder() {
        mLoadingDialog.show();
        mCommAPI.dealModify(orderId, "cancel", null).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse entity) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, entity.getErrmsg(), Toast.LENGTH_SHORT).show();
                getTradInfo(type, true);
            }

            @Override
            public void onFailed(int code, String statemsg, int errorType) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, statemsg, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
