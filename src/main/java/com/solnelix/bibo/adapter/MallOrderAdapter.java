/*
 * Binds each mall order row with shop name, status text, item count, total price, a nested
 * vertical list of the order's goods, and a cancel/delete button and a confirm button. The order's
 * flags set those buttons' labels and visibility. Taps on either button go to this adapter's
 * child-click listener, and a tap on any goods row opens the detail screen for the whole order.
 */
package com.solnelix.bibo.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.OrderDetailActivity;
import com.solnelix.bibo.bean.MallOrderBean;

import java.util.List;

public class MallOrderAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {
    public MallOrderAdapter(@Nullable List<MallOrderBean> data) {
        super(R.layout.item_mallorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean item) {
        // Cancel and delete share this one view, so its current label is what tells the two
        // actions apart.
        helper.addOnClickListener(R.id.btn_cancle);
        helper.addOnClickListener(R.id.btn_confirm);
        TextView btnCancle = helper.getView(R.id.btn_cancle);
        TextView btnConfirm = helper.getView(R.id.btn_confirm);
        TextView tvOrderShopName = helper.getView(R.id.tv_order_shopName);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvGoodsCount = helper.getView(R.id.tv_goodsCount);
        TextView tvGoodsTotlePrice = helper.getView(R.id.tv_totalPrice);

        tvOrderShopName.setText(item.getShop_name());
        tvOrderStatus.setText(item.getStatus_text());
        // For a num of 3 this reads "共3件商品合计：", with the total price shown in its own view.
        tvGoodsCount.setText("共" + item.getNum() + "件商品合计：");
        tvGoodsTotlePrice.setText(item.getPrice() + "");

        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new goods adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous order's goods.
        MallOrderGoodsAdapter adapter = new MallOrderGoodsAdapter(item.getOrder_goods());
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // item is captured per bind, so whichever goods row is tapped, the intent
                    // carries the id of the order this row shows.
                    Intent intent = OrderDetailActivity.newIntent(mContext, item.getId());
                    mContext.startActivity(intent);
                }
        );
        if (item.isIs_show_cancel()) {
            btnCancle.setText("取消");
            btnCancle.setVisibility(View.VISIBLE);
        }
        // Checked after the cancel flag, so when both flags are set the button ends up labelled
        // for delete.
        if (item.isIs_show_delete()) {
            btnCancle.setText("删除");
            btnCancle.setVisibility(View.VISIBLE);
        }
        // The button is hidden only when both flags are false, which also hides it on a recycled
        // row that showed it before.
        if (item.isIs_show_delete() == false && item.isIs_show_cancel() == false) {
            btnCancle.setVisibility(View.GONE);
        }
        if (item.isIs_show_confirm()) {
            btnConfirm.setText("确认收货");
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
    }
}
