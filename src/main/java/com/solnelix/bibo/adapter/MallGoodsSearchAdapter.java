/*
 * Renders one goods search result: cover image, name, regular and member prices, sales count with
 * a fixed suffix, city name and shop name. All of these come straight from a
 * GoodsSearchResultBean. String concatenation turns the numeric values into text before they are
 * set.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.GoodsSearchResultBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class MallGoodsSearchAdapter extends BaseQuickAdapter<GoodsSearchResultBean, BaseViewHolder> {

    public MallGoodsSearchAdapter(@Nullable List<GoodsSearchResultBean> data) {
        super(R.layout.item_mallgoodssearch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSearchResultBean item) {
        ImageView ivGoodsCover = helper.getView(R.id.iv_goodsCover);
        TextView tvGoodsName = helper.getView(R.id.tv_goodsName);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvVipPrice = helper.getView(R.id.tv_vipPrice);
        TextView tvSaleCount = helper.getView(R.id.tv_saleCount);
        TextView tvCityName = helper.getView(R.id.tv_cityName);
        TextView tvShopName = helper.getView(R.id.tv_shopName);

        GlideUtil.showImg(item.getCover_image(), ivGoodsCover);
        tvGoodsName.setText(item.getGoods_name());
        tvPrice.setText(item.getPrice() + "");
        tvVipPrice.setText(item.getMember_price() + ")");
        // The count goes in front of a fixed label, so 15 gives "15" followed by the label.
        tvSaleCount.setText(item.getSales_count() + "人累积兑换");
        tvCityName.setText(item.getCity_name());
        tvShopName.setText(item.getShop_name());

    }
}
