/*
 * Renders one shop group of the order-confirmation screen: shop icon and name, a nested vertical
 * list of that shop's goods drawn by ConfirmGoodsDescAdapter, and a message field. Each edit of
 * the message is published on the default EventBus as a SubmitOrderMessageEvent carrying the text
 * and the shop id. A subscriber can therefore collect one message per shop without reading the
 * views.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.ConfirmOrderBean;
import com.solnelix.bibo.event.SubmitOrderMessageEvent;
import com.solnelix.bibo.utils.GlideUtil;
import com.solnelix.bibo.utils.SimpleTextWatcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<ConfirmOrderBean.DetailsBean, BaseViewHolder> {


    public ConfirmOrderGoodsAdapter(@Nullable List<ConfirmOrderBean.DetailsBean> data) {
        super(R.layout.item_confirmordergoods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfirmOrderBean.DetailsBean item) {
        ImageView ivShopCover = (ImageView) helper.getView(R.id.iv_shopCover);
        TextView tvShopName = (TextView) helper.getView(R.id.iv_shopName);
        final EditText etMessage = (EditText)helper.getView(R.id.et_message);
        GlideUtil.showImg(item.getShop().getIcon(), ivShopCover);
        tvShopName.setText(item.getShop().getName());
        RecyclerView rvGoodsDesc = helper.getView(R.id.rv_goodsDesc);
        // A new layout manager and a new ConfirmGoodsDescAdapter are set on every bind, so the
        // nested list shows the goods of the item now bound to this row.
        rvGoodsDesc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGoodsDesc.setAdapter(new ConfirmGoodsDescAdapter(item.getGoods()));

        etMessage.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter);
            }

            @Override
            public void afterTextChanged(Editable text) {
                super.afterTextChanged(text);
                //回调
                EventBus.getDefault().post(new SubmitOrderMessageEvent(text.toString(),item.getShop().getId()));
            }
        });

    }
}
