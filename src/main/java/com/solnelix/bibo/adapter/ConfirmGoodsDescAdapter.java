/*
 * Binds one goods line of an order-confirmation list into item_goodsdesc. Each row shows a cover
 * image, name, unit price, quantity and a vertical stack of attribute texts built at bind time.
 * BaseQuickAdapter calls convert for each visible row, so all of this is recomputed on every bind.
 */
package com.solnelix.bibo.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.ConfirmOrderBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ConfirmGoodsDescAdapter extends BaseQuickAdapter<ConfirmOrderBean.DetailsBean.GoodsBean, BaseViewHolder> {
    public ConfirmGoodsDescAdapter(@Nullable List<ConfirmOrderBean.DetailsBean.GoodsBean> data) {
        super(R.layout.item_goodsdesc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.DetailsBean.GoodsBean item) {
        ImageView ivGoodsCover = helper.getView(R.id.iv_goodsCover);
        TextView tvGoodsName = helper.getView(R.id.iv_goodsName);
        LinearLayout llDesc = helper.getView(R.id.ll_desc);
        // Rows are recycled, so attribute views left from the previously bound item are cleared
        // first; without this, attribute texts would pile up across binds.
        llDesc.removeAllViews();
        // Adds one grey 11dp TextView per attribute string, with a 3dp top gap converted to
        // pixels; two attributes give two stacked lines.
        for (int i = 0; i < item.getAttr_arr().size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.parseColor("#888888"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            textView.setPadding(0, UIUtil.dip2px(mContext, 3), 0, 0);
            textView.setText(item.getAttr_arr().get(i));
            llDesc.addView(textView);
        }
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvCount = helper.getView(R.id.tv_count);
        GlideUtil.showImg(item.getCover_image(),ivGoodsCover);
        tvGoodsName.setText(item.getName());
        // Appending an empty string turns the price value into its text form.
        tvPrice.setText(item.getUnit_price()+"");
        tvCount.setText("x"+item.getNum());
    }
}
