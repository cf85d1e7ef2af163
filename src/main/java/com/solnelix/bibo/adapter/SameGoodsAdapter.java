/*
 * Binds a "same goods" card: a cover image loaded through GlideUtil, the name, the price, and the
 * member price. The member price is followed by ")" to close the bracket that its label in the
 * layout opens.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.SameGoodsBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class SameGoodsAdapter extends BaseQuickAdapter<SameGoodsBean, BaseViewHolder> {
    public SameGoodsAdapter(@Nullable List<SameGoodsBean> data) {
        super(R.layout.item_same_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SameGoodsBean item) {
        // This layout names the cover view iv_same_img, not iv_img.
        ImageView ivImg = helper.getView(R.id.iv_same_img);
        TextView tvNAme = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvVipPrice = helper.getView(R.id.tv_vipPrice);

        GlideUtil.showImg(item.getCover_image(), ivImg);
        tvNAme.setText(item.getGoods_name());
        tvPrice.setText(item.getPrice());
        // The layout's "（会员价：" label opens the bracket that this ")" closes.
        tvVipPrice.setText(item.getMember_price() + ")");
    }
}
