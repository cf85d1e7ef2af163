/*
 * Shows one mall order, fetched by the id passed in the launch Intent, and lets the user cancel
 * it, delete it or confirm receipt of it. onCreate binds the views, sets up the goods list and
 * calls getOrderDetail. Its callback fills the header, the prices, the shop, the express row and
 * the single bottom action button. The three show flags from that response are kept in fields and
 * decide both the button label and which dialog a tap opens. Each dialog's positive button sends a
 * modify or delete request, and a successful reply reloads the details.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.OrderDetailGoodsAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.MallOrderDetailBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_sendTime)
    TextView tvSendTime;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_goodsMoney)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_vipDiscount)
    TextView tvVipDiscount;
    @BindView(R.id.tv_realPrice)
    TextView tvRealPrice;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_no_tip)
    TextView tvNoTip;
    @BindView(R.id.ll_no_tip)
    LinearLayout llNoTip;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    //订单商品列表
    private List<MallOrderDetailBean.OrderGoodsBean> datas = new ArrayList<>();
    /**
     * The adapter holds this list from construction, and later results reach it through setNewData
     * in the detail callback.
     */
    private OrderDetailGoodsAdapter detailGoodsAdapter = new OrderDetailGoodsAdapter(datas);
    //订单id
    private int orderId = -1;
    @BindView(R.id.iv_shopImg)
    ImageView shopImg;
    @BindView(R.id.iv_shopName)
    TextView shopName;
    @BindView(R.id.tv_order_saler_status)
    TextView tvOrderSalerStatus;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.ll_sendTime)
    LinearLayout llSendTime;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Set from each detail response and read by onViewClicked. All three start false, so a tap
     * before the first successful load opens no dialog.
     */
    private boolean showCancle = false;
    private boolean showDelete = false;
    private boolean showConfirm = false;

    /**
     * The "orderId" key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        // Falls back to -1 when the extra is absent, and that value is still sent in the detail
        // request.
        orderId = getIntent().getIntExtra("orderId", -1);
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(detailGoodsAdapter);
        // The tip stays visible until a successful response hides it, so a failed first load
        // leaves a tappable retry area.
        llNoTip.setVisibility(View.VISIBLE);
        getOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The loading dialog is dismissed in both onSuccess and onFailed, so every request started
        // here closes it again.
        mLoadingDialog.show();
        mCommAPI.getMallOrderDetail(orderId).enqueue(new CommCallback<BaseDictResponse<MallOrderDetailBean>>(this) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(BaseDictResponse<MallOrderDetailBean> response) {
                mLoadingDialog.dismiss();
                if (response != null && response.getResult() != null) {
                    showCancle = response.getResult().isIs_show_cancel();
                    showDelete = response.getResult().isIs_show_delete();
                    showConfirm = response.getResult().isIs_show_confirm();

                    // The three checks run in sequence and each one overwrites the label, so when
                    // several flags are true the last one wins. For example, with cancel and
                    // confirm both true, the button reads confirm in orange. This matches the
                    // order the click handler tests them in.
                    if (response.getResult().isIs_show_cancel()) {
                        btnConfirm.setText("取消订单");
                        btnConfirm.setBackgroundResource(R.drawable.shape_round_empty_666666);
                        btnConfirm.setTextColor(Color.parseColor("#666666"));
                    }
                    if (response.getResult().isIs_show_delete()) {
                        btnConfirm.setText("删除订单");
                        btnConfirm.setBackgroundResource(R.drawable.shape_round_empty_666666);
                        btnConfirm.setTextColor(Color.parseColor("#666666"));
                    }
                    if (response.getResult().isIs_show_confirm()) {
                        btnConfirm.setText("确认订单");
                        btnConfirm.setBackgroundResource(R.drawable.shape_item_round_empty_f79e3c);
                        btnConfirm.setTextColor(Color.parseColor("#F79E3C"));
                    }

                    // With no action allowed, the whole bottom bar is hidden rather than showing
                    // an empty button.
                    if (!showCancle && !showDelete && !showConfirm) {
                        rlBottom.setVisibility(View.GONE);
                    } else rlBottom.setVisibility(View.VISIBLE);

                    llNoTip.setVisibility(View.GONE);
                    detailGoodsAdapter.setNewData(response.getResult().getOrder_goods());
                    // An empty create time leaves whatever text the view already had, such as the
                    // value from an earlier load.
                    if (!TextUtils.isEmpty(response.getResult().getCreate_time()))
                        tvCreateTime.setText(response.getResult().getCreate_time());
                    if (!TextUtils.isEmpty(response.getResult().getDeliver_time())) {
                        llSendTime.setVisibility(View.VISIBLE);
                        tvSendTime.setText(response.getResult().getDeliver_time());
                    } else
                        llSendTime.setVisibility(View.GONE);
                    // Concatenation turns the value into text before it is passed to setText.
                    tvGoodsMoney.setText("" + response.getResult().getTotal_price());

                    tvVipDiscount.setText("" + response.getResult().getDiscount_price());
                    // The total view and the real-price view both show the same price field.
                    tvTotalPrice.setText("" + response.getResult().getPrice());
                    tvRealPrice.setText("" + response.getResult().getPrice());
                    shopName.setText(response.getResult().getShop_name());
                    GlideUtil.showImg(response.getResult().getIcon(), shopImg);
                    tvOrderSalerStatus.setText(response.getResult().getStatus_text());
                    tvOrderNum.setText(response.getResult().getOrder_no());

                    // The express row appears only when a courier number exists. Its text is the
                    // number followed by the express name in brackets, so number 123 with express
                    // ABC gives 123(ABC).
                    if (TextUtils.isEmpty(response.getResult().getCourier_number()))
                        llExpress.setVisibility(View.GONE);
                    else {
                        llExpress.setVisibility(View.VISIBLE);
                        tvKd.setText(response.getResult().getCourier_number() + "(" + response.getResult().getExpress() + ")");
                    }
                } else {
                    // A reply without a result shows the retry tip but leaves the earlier content
                    // and flags in place.
                    llNoTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                mLoadingDialog.dismiss();
                llNoTip.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 修改订单
     *
     * @param orderId 订单id
     * @param type    true 取消订单, false 确认收货
     */
    private void modifyOrder(int orderId, boolean type) {
        mLoadingDialog.show();
        // A true type sends the code cancel and false sends confirm, so one call serves both the
        // cancel dialog and the receipt dialog.
        String code;
        if (type)
            code = "cancel";
        else
            code = "confirm";
        mCommAPI.modifyOrder(orderId, code).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                // Reloading refreshes the flags, so the button label and the bottom bar follow the
                // order's new state.
                getOrderDetail();
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                // On failure nothing is reloaded, and the flags keep their old values.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderId 订单id
     */
    private void deleteOrderById(int orderId) {
        mLoadingDialog.show();
        mCommAPI.deleteOrderById(orderId).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                // After a successful delete, the page is reloaded for the same id rather than
                // closed.
                getOrderDetail();
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_no_tip, R.id.tv_copy, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // All four ids are wired to this method by the binding class.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_no_tip:
                getOrderDetail();
                break;
            case R.id.tv_copy:
                // Copies the express text exactly as displayed, including the bracketed express
                // name, not just the courier number.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvKd.getText());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.btn_confirm:
                // Only the action the label shows opens its dialog, checked in the order confirm,
                // delete, cancel.
                if (showConfirm)
                    showConfirmDialog();
                else if (showDelete)
                    showDeleteDialog();
                else if (showCancle)
                    showCancleDialog();
                break;
        }
    }

    /**
     * 取消订单弹出框
     */
    private void showCancleDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确认取消订单吗?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The request is sent before the dialog closes, and its result arrives later
                    // through modifyOrder's callback.
                    modifyOrder(orderId, true);
                    if (dialog != null)
                        dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (dialog != null)
                        dialog.dismiss();
                })
                .show();
    }

    /**
     * 删除订单弹出框
     */
    private void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确认删除该订单吗?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The delete request is sent before the dialog closes, and success reloads the
                    // details.
                    deleteOrderById(orderId);
                    if (dialog != null)
                        dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (dialog != null)
                        dialog.dismiss();
                })
                .show();
    }

    /**
     * 收货弹出框
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle("是否确认收货?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialog, which) -> {
                    // false selects the confirm code in modifyOrder.
                    modifyOrder(orderId, false);
                    if (dialog != null)
                        dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (dialog != null)
                        dialog.dismiss();
                })
                .show();

    }
}
