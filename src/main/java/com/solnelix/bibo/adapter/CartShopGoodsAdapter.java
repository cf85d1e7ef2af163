/*
 * Lists one shop's cart goods, each with a checkbox, name, unit price, quantity, cover image,
 * attribute lines and minus/plus buttons. CartGoodsAdapter creates one per shop row, drives
 * checkAll from the shop checkbox and receives per-item changes through ItemCheckListener. Each
 * checkbox change also goes to EventBus as a CartItemCheckChangeEvent that carries keys for
 * deleting and buying the item. The quantity buttons post a CartReduceAddEvent, and whoever
 * handles that event changes the quantity.
 */
package com.solnelix.bibo.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.CartGoodsBean;
import com.solnelix.bibo.event.CartItemCheckChangeEvent;
import com.solnelix.bibo.event.CartReduceAddEvent;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class CartShopGoodsAdapter extends BaseQuickAdapter<CartGoodsBean.GoodsBean, BaseViewHolder> {

    /**
     * Maps each goods position to its checked state. The whole map goes to the listener, so the
     * parent sees every item's state and not only the one that changed.
     */
    private HashMap<Integer, Boolean> checkMap = new HashMap<>();
    private boolean checkAll = false;

    /**
     * Forms the first part of every delete key, tying a goods entry to its shop.
     */
    private int shopId;

    public CartShopGoodsAdapter(int shopID, @Nullable List<CartGoodsBean.GoodsBean> data) {
        super(R.layout.item_cartshopgoods, data);
        this.shopId = shopID;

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

    /**
     * Must be set before the user toggles any goods checkbox, because the change handler calls it
     * without a null check.
     */
    private ItemCheckListener checkListener;

    public ItemCheckListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(ItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean.GoodsBean item) {
        int layoutPosition = helper.getLayoutPosition();

        CheckBox cb_goodsCheck = (CheckBox) helper.getView(R.id.cb_goodsCheck);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tvGoodsPrice = (TextView) helper.getView(R.id.tv_goodsPrice);
        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        TextView btnReduce = (TextView) helper.getView(R.id.btn_reduce);
        TextView btnAdd = (TextView) helper.getView(R.id.btn_add);
        ImageView ivGoodsCover = (ImageView) helper.getView(R.id.iv_goodsCover);
        LinearLayout ll_desc = (LinearLayout) helper.getView(R.id.ll_desc);

        // Attribute lines from an earlier bind of this recycled row are removed before the new
        // ones are added.
        ll_desc.removeAllViews();

        tv_name.setText(item.getName());
        tvGoodsPrice.setText(item.getUnit_price() + "");
        tv_count.setText(item.getNum() + "");

        GlideUtil.showImg(item.getCover_image(), ivGoodsCover);

        // Adds one small grey 11dp line per attribute string, with 3dp of top padding between
        // lines.
        for (int i = 0; i < item.getAttr_arr().size(); i++) {
            TextView textView = new TextView(mContext);

            textView.setTextColor(Color.parseColor("#888888"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            textView.setPadding(0, UIUtil.dip2px(mContext, 3), 0, 0);

            textView.setText(item.getAttr_arr().get(i));
            ll_desc.addView(textView);
        }


        // The checkbox follows checkAll on each bind, so toggling the shop checkbox and refreshing
        // sets every goods item the same way.
        cb_goodsCheck.setChecked(checkAll);

        checkMap.put(layoutPosition, checkAll);

        cb_goodsCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Records the new state under the position captured at bind time, then hands the full
            // map to the parent.
            checkMap.put(layoutPosition, cb_goodsCheck.isChecked());
            checkListener.onCheckedChanged(checkMap);
            //通知父级适配器

            String deleteKey = makeDeleteKey(item);
            String buyKey = makeBuyKey(item);

            EventBus.getDefault().post(new CartItemCheckChangeEvent(cb_goodsCheck.isChecked(), item, deleteKey, buyKey));

        });

        btnReduce.setOnClickListener(v -> {
            // Minus and plus only post the goods id and attribute ids with a direction flag (false
            // to reduce, true to add); the count shown is not changed here.
            EventBus.getDefault().post(new CartReduceAddEvent(false, item.getId(), item.getAttr_ids()));
        });

        btnAdd.setOnClickListener(v -> {

            EventBus.getDefault().post(new CartReduceAddEvent(true, item.getId(), item.getAttr_ids()));
        });
    }

    /**
     * Joins goods id, attribute ids and quantity with colons. For example, goods 12 with quantity
     * 2 gives "12:", then the attribute ids, then ":2".
     */
    private String makeBuyKey(CartGoodsBean.GoodsBean item) {
        return item.getId() + ":" + item.getAttr_ids() + ":" + item.getNum();
    }

    /**
     * Joins shop id, goods id and attribute ids with colons. For example, shop 7 and goods 12 give
     * "7:12:" followed by the attribute ids, so the same goods in two attribute combinations get
     * different keys.
     */
    private String makeDeleteKey(CartGoodsBean.GoodsBean item) {
        return shopId + ":" + item.getId() + ":" + item.getAttr_ids();
    }

    /**
     * Receives the position-to-checked map after each goods checkbox change.
     */
    public interface ItemCheckListener {
        void onCheckedChanged(HashMap<Integer, Boolean> map);
    }
}
