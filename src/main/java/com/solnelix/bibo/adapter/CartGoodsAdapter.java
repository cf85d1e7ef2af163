/*
 * Lists cart contents grouped by shop: each outer row shows the shop name and icon, plus a nested
 * list of that shop's goods driven by a new CartShopGoodsAdapter. Selection works on two levels.
 * The shop checkbox pushes its state down to every goods checkbox through notifyChildCb. The inner
 * adapter's check listener pushes goods state back up and ticks the shop when all its goods are
 * ticked. checkMap records each shop row's state, so a CartCheckEvent posted to EventBus tells
 * listeners whether every shop is selected.
 */
package com.solnelix.bibo.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.GoodsDetailActivity;
import com.solnelix.bibo.bean.CartGoodsBean;
import com.solnelix.bibo.event.CartCheckEvent;
import com.solnelix.bibo.utils.GlideUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    /**
     * Maps each outer row position to whether that shop is fully checked. The constructor seeds
     * one false entry per shop, and later binds overwrite entries by layout position.
     */
    private HashMap<Integer, Boolean> checkMap = new HashMap<>();
    /**
     * Gives every shop checkbox its starting state on bind; set it and then refresh the adapter to
     * select or clear all shops.
     */
    private boolean checkAll = false;

    public CartGoodsAdapter(@Nullable List<CartGoodsBean> data) {
        super(R.layout.item_cartgoods, data);

        for (int i = 0; i < data.size(); i++) {
            checkMap.put(i, false);
        }
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        int layoutPosition = helper.getLayoutPosition();

        TextView tv_shopName = (TextView) helper.getView(R.id.tv_shopName);
        CheckBox shop_check = (CheckBox) helper.getView(R.id.shop_check);
        ImageView iv_shopIcon = (ImageView) helper.getView(R.id.iv_shopIcon);

        tv_shopName.setText(item.getShop().getName());
        GlideUtil.showImg(item.getShop().getIcon(), iv_shopIcon);

        RecyclerView rv_shopGoods = (RecyclerView) helper.getView(R.id.rv_shopGoods);
        rv_shopGoods.setNestedScrollingEnabled(false);
        initShopGoodsList(rv_shopGoods);

        // A new inner adapter is created on every bind and carries the shop id that its delete
        // keys need.
        CartShopGoodsAdapter shopGoodsAdapter = new CartShopGoodsAdapter(item.getShop().getId(), item.getGoods());
        rv_shopGoods.setAdapter(shopGoodsAdapter);

        // position is an index into this shop's goods list, so it picks from item.getGoods() the
        // goods id to open.
        shopGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = GoodsDetailActivity.newIntent(mContext, item.getGoods().get(position).getId());
            mContext.startActivity(intent);
        });

        shop_check.setChecked(checkAll);

        // Rebinding resets this shop's recorded state to checkAll, matching the checkbox that was
        // just set.
        checkMap.put(layoutPosition, checkAll);

        // Pushes the shop state into the inner adapter before the listener is attached, so all
        // goods start with the shop's state.
        notifyChildCb(shop_check, shopGoodsAdapter);

        shop_check.setOnClickListener(v -> notifyChildCb(shop_check, shopGoodsAdapter));

        // Called with the inner adapter's position-to-checked map whenever one goods checkbox
        // changes. For example, goods states {true, false} leave the shop unticked and record
        // false for this row.
        shopGoodsAdapter.setCheckListener(map -> {
            if (!map.containsValue(false)) {
                shop_check.setChecked(true);
                checkMap.put(layoutPosition, true);
            } else {
                shop_check.setChecked(false);
                checkMap.put(layoutPosition, false);

            }


            // Posts true only when no shop row is recorded as false, meaning every shop is fully
            // selected; otherwise it posts false.
            if (!checkMap.containsValue(false)) {
                EventBus.getDefault().post(new CartCheckEvent(true));
            } else {
                EventBus.getDefault().post(new CartCheckEvent(false));
            }
        });
    }

    private void notifyChildCb(CheckBox shop_check, CartShopGoodsAdapter shopGoodsAdapter) {
        shopGoodsAdapter.setCheckAll(shop_check.isChecked());
        shopGoodsAdapter.notifyDataSetChanged();
    }

    private void initShopGoodsList(RecyclerView rvShopGoods) {
        rvShopGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Rebinding reuses the same RecyclerView, so the earlier divider is removed first;
        // otherwise one more divider would stack up on each bind.
        if (rvShopGoods.getItemDecorationCount() > 0)
            rvShopGoods.removeItemDecorationAt(0);
        // The divider is 1dp, converted to pixels for the device's screen density.
        rvShopGoods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics()))
                .color(Color.parseColor("#D7D7D7"))
                .build());
    }
}
