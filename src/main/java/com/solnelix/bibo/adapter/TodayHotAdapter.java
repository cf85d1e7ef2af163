/*
 * Binds a "today hot" goods card from the same MallRecommendBean used for recommendations. Its
 * layout has a cover, name, price and member price, and the member price's label opens the bracket
 * that is closed here.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.MallRecommendBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class TodayHotAdapter extends BaseQuickAdapter<MallRecommendBean, BaseViewHolder> {
    public TodayHotAdapter(@Nullable List<MallRecommendBean> data) {
        super(R.layout.item_todayhot_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallRecommendBean item) {
        ImageView ivImg = helper.getView(R.id.iv_same_img);
        TextView tvNAme = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvVipPrice = helper.getView(R.id.tv_vipPrice);

        GlideUtil.showImg(item.getCover_image(), ivImg);
        tvNAme.setText(item.getGoods_name());
        // Appending "" turns the price into a String, so setText always gets text.
        tvPrice.setText(item.getPrice()+"");
        // The layout's "（会员价：" label opens the bracket that this ")" closes.
        tvVipPrice.setText(item.getMember_price() + ")");
    }
}
