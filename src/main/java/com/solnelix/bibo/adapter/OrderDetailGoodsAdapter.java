/*
 * Binds one goods line of an order detail: cover, name, price and quantity. The goods' attribute
 * strings appear as small text rows built in code inside the ll_desc container, one row per
 * string.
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
import com.solnelix.bibo.bean.MallOrderDetailBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<MallOrderDetailBean.OrderGoodsBean, BaseViewHolder> {
    public OrderDetailGoodsAdapter(@Nullable List<MallOrderDetailBean.OrderGoodsBean> data) {
        super(R.layout.item_goodsdesc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderDetailBean.OrderGoodsBean item) {
        ImageView ivGoodsCover = helper.getView(R.id.iv_goodsCover);
        TextView ivGoodsName = helper.getView(R.id.iv_goodsName);
        LinearLayout llDesc=helper.getView(R.id.ll_desc);
        // Rows are recycled, so the previous item's attribute views are cleared first; otherwise
        // they would pile up under the new ones.
        llDesc.removeAllViews();
        // An empty attribute list leaves the container empty; each string gets its own TextView
        // with 11dp text and 3dp top padding, so three attributes add three stacked lines.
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
        GlideUtil.showImg(item.getCover_image(), ivGoodsCover);
        ivGoodsName.setText( item.getGoods_name());
        tvPrice.setText(item.getPrice() + "");
        // A num of 1 shows as "x1".
        tvCount.setText("x" + item.getNum() );
    }
}
