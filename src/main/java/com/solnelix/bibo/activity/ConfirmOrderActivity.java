/*
 * Shows the order confirmation screen for the entries whose keys arrive in the buyKeys intent
 * extra. onCreate binds the views, sets up the goods list and then starts two requests:
 * orderConfirm fills the goods list and price fields, and userAddress picks a default delivery
 * address. EventBus events can then replace the address or record per-shop buyer messages in
 * messageMap. Confirming needs an address and asks in a dialog; submitOrder then sends the address
 * id, the messages as JSON and the same keys, and moves to the mall order list after a success
 * popup.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.gson.Gson;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.ConfirmOrderGoodsAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.ConfirmOrderBean;
import com.solnelix.bibo.bean.UserAddressBean;
import com.solnelix.bibo.event.ChoseAddressEvent;
import com.solnelix.bibo.event.SubmitOrderMessageEvent;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.widgets.SubmitSucessPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页面
 */

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.rv_confirm_goods)
    RecyclerView rvConfirmGoods;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.btn_confirmOrder)
    TextView btnConfirmOrder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_goodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.rv_addressParent)
    RelativeLayout addressParent;
    @BindView(R.id.btn_noAddress)
    TextView btnNoAddress;
    @BindView(R.id.tv_addUserName)
    TextView addUserName;
    @BindView(R.id.tv_addUserPhone)
    TextView addUserPhone;

    /**
     * Read once in onCreate and sent unchanged by both orderConfirm and submitOrder. Both read its
     * size without a null check, so the activity must be started with the buyKeys extra, as
     * newIntent does.
     */
    private List<String> buyKeys;

    /**
     * The adapter is built over this list when the fields are initialised; getConfirmData later
     * replaces its contents through setNewData.
     */
    private List<ConfirmOrderBean.DetailsBean> beanList = new ArrayList<>();
    private ConfirmOrderGoodsAdapter orderGoodsAdapter = new ConfirmOrderGoodsAdapter(beanList);
    /**
     * Holds the selected delivery address. It stays null until the first result of getUserAddress
     * or a ChoseAddressEvent arrives, and whichever comes later wins because both simply overwrite
     * it. btn_confirmOrder refuses to proceed while it is null.
     */
    private UserAddressBean userAddressBean;

    public static Intent newIntent(Context context, ArrayList<String> buyKeys) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putStringArrayListExtra("buyKeys", buyKeys);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        ButterKnife.bind(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.back);
        titleBarTvTitle.setText("确认订单");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        // Must be assigned before getConfirmData, which reads it immediately.
        buyKeys = getIntent().getStringArrayListExtra("buyKeys");
        initConfirmDataList();
        getConfirmData();
        getUserAddress();
        // Registered last, so address and message events can only arrive after the views are
        // bound.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it updates views. It shows the address block in place of the
     * no-address button and builds the address line by joining province, city, area and detail
     * with no separators.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void handleAddressChange(ChoseAddressEvent event) {
        btnNoAddress.setVisibility(View.GONE);
        addressParent.setVisibility(View.VISIBLE);
        userAddressBean = event.getUserAddressBean();
        tvAddress.setText(userAddressBean.getProvince_name() + userAddressBean.getCity_name() + userAddressBean.getArea_name() + userAddressBean.getDetail());
        addUserName.setText(userAddressBean.getConsignee());
        addUserPhone.setText(userAddressBean.getPhone());
    }

    /**
     * Buyer messages keyed by shop id, holding at most one per shop; a later message for the same
     * shop overwrites the earlier one.
     */
    HashMap<Integer, String> messageMap = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void handleAddressChange(SubmitOrderMessageEvent event) {
        String message = event.getMessage();
        int shopId = event.getShopId();
        // An empty or null message removes the shop's entry, so a cleared note sends no key for
        // that shop rather than an empty string.
        if (TextUtils.isEmpty(message)) {
            messageMap.remove(shopId);
        } else {
            messageMap.put(shopId, message);
        }
    }

    private void initConfirmDataList() {
        rvConfirmGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvConfirmGoods.setAdapter(orderGoodsAdapter);
    }

    private void getUserAddress() {
        mCommAPI.userAddress().enqueue(new CommCallback<BaseDictResponse<List<UserAddressBean>>>(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseDictResponse<List<UserAddressBean>> response) {
                // The first address of a non-empty result becomes the default; a null or empty
                // response shows the add-address button instead.
                if (response != null && response.getResult() != null && !response.getResult().isEmpty()) {
                    btnNoAddress.setVisibility(View.GONE);
                    addressParent.setVisibility(View.VISIBLE);
                    UserAddressBean addressBean = response.getResult().get(0);
                    userAddressBean = addressBean;
                    tvAddress.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getArea_name() + addressBean.getDetail());
                    addUserName.setText(addressBean.getConsignee());
                    addUserPhone.setText(addressBean.getPhone());
                } else {
                    btnNoAddress.setVisibility(View.VISIBLE);
                    addressParent.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailed(int code, String msg, int type) {

            }
        });
    }

    private void getConfirmData() {
        mLoadingDialog.show();
        // Copies the keys into a String array because orderConfirm takes an array.
        String[] strings = new String[buyKeys.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = buyKeys.get(i);
        }
        mCommAPI.orderConfirm(strings).enqueue(new CommCallback<BaseDictResponse<ConfirmOrderBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<ConfirmOrderBean> response) {
                mLoadingDialog.dismiss();
                if (response != null && response.getResult() != null) {
                    // Both tvTotalPrice and tvRealPrice show real_price. For num 3, the count line
                    // reads "共3件商品 合计：".
                    orderGoodsAdapter.setNewData(response.getResult().getDetails());
                    tvOriginPrice.setText(response.getResult().getOrigin_price() + "");
                    tvVipPrice.setText(response.getResult().getDiscount_price() + "");
                    tvTotalPrice.setText(response.getResult().getReal_price() + "");
                    tvRealPrice.setText(response.getResult().getReal_price() + "");
                    tvGoodsCount.setText("共" + response.getResult().getNum() + "件商品 合计：");

                }
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.rv_addressParent, R.id.btn_noAddress, R.id.btn_confirmOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.rv_addressParent:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.btn_noAddress:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            // This check runs before the dialog opens, so no submit request is made without an
            // address id.
            case R.id.btn_confirmOrder:
                if (userAddressBean == null) {
                    Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                showConfirmDialog();
                break;
        }

    }

    private void showConfirmDialog() {
        new AlertDialog.Builder(this)//创建Android弹窗类
                .setTitle("确认提交订单吗?")//设置对话框标题
                .setIcon(R.mipmap.ic_warn)//设置对话框标题前的图标
                .setPositiveButton("确定", (dialog, which) -> {//监听弹出框
                    // The request starts before the dialog is dismissed; its result arrives later
                    // through the callback.
                    submitOrder();
                    if (dialog != null) dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (dialog != null) dialog.dismiss();
                })
                .show();
    }

    private void submitOrder() {
        String[] strings = new String[buyKeys.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = buyKeys.get(i);
        }

        // Gson writes Integer keys as strings, so a map of shop 7 to "hi" becomes {"7":"hi"}, and
        // an empty map becomes {}.
        String messageJson = new Gson().toJson(messageMap);
        mLoadingDialog.show();
        mCommAPI.submitOrder(userAddressBean.getId(), messageJson, strings).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                // The popup shows the text already displayed in tvRealPrice, not a value from the
                // submit response.
                SubmitSucessPop submitSucessPop = new SubmitSucessPop(ConfirmOrderActivity.this, tvRealPrice.getText().toString().trim());
                submitSucessPop.show();
                // After 2000 ms the order list opens, the popup closes and this screen finishes,
                // so pressing back does not return to an order that was already submitted.
                new Handler().postDelayed(() -> {
                    startActivity(new Intent(ConfirmOrderActivity.this, MallOrderActivity.class));
                    submitSucessPop.dismiss();
                    finish();
                }, 2000);
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                mLoadingDialog.dismiss();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
