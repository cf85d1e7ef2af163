/*
 * Binds one goods line inside a mall order: the cover loaded through GlideUtil, then name,
 * quantity and price.
 */
package com.solnelix.bibo.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.MallOrderBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class MallOrderGoodsAdapter extends BaseQuickAdapter<MallOrderBean.OrderGoodsBean, BaseViewHolder> {
    public MallOrderGoodsAdapter(@Nullable List<MallOrderBean.OrderGoodsBean> data) {
        super(R.layout.item_mallordergoods, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean.OrderGoodsBean item) {

        ImageView ivGoodsCover = helper.getView(R.id.iv_goodsCover);
        TextView tvGoodsTitle = helper.getView(R.id.tv_goodsTitle);
        TextView tvGoodsCount = helper.getView(R.id.tv_goodsCount);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goodsPrice);
        GlideUtil.showImg(item.getCover_image(), ivGoodsCover);
        tvGoodsTitle.setText(item.getGoods_name());
        // A num of 2 shows as "x2".
        tvGoodsCount.setText("x" + item.getNum());
        // Appending "" makes the value a String, so setText takes it as text whatever type the
        // price has.
        tvGoodsPrice.setText(item.getPrice() + "");
    }
}
