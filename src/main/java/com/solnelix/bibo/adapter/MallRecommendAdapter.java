/*
 * Binds recommended goods cards with cover, name, price and member price, and alternates the image
 * height by row so neighbouring cards differ in height.
 */
package com.solnelix.bibo.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.MallRecommendBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MallRecommendAdapter extends BaseQuickAdapter<MallRecommendBean, BaseViewHolder> {
    public MallRecommendAdapter(@Nullable List<MallRecommendBean> data) {
        super(R.layout.item_mallrecommend, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MallRecommendBean item) {
        // The layout position counts any header views, so the even/odd pattern follows the row's
        // place in the RecyclerView rather than its index in the data.
        int position = helper.getLayoutPosition();
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Even positions get a 224dp image and odd ones 200dp, so positions 0 and 1 come out at
        // 224dp and 200dp; dip2px turns these into pixels for the screen's density.
        if (position % 2 == 0) {
            // LinearLayout params require the image to sit directly in a LinearLayout, and setting
            // them on every bind also resets a recycled view that got its height from the other
            // parity.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,//控件的宽强制设成多少px
                    UIUtil.dip2px(mContext, 224));//控件的高度强制设成多少px
            ivImg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,//控件的宽强制设成多少px
                    UIUtil.dip2px(mContext, 200));//控件的高度强制设成多少px
            ivImg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvVipPrice = helper.getView(R.id.tv_vipPrice);

        GlideUtil.showImg(item.getCover_image(), ivImg);
        tvTitle.setText(item.getGoods_name());
        tvPrice.setText(String.valueOf(item.getPrice()));
        // The layout's "（会员价：" label opens the bracket, so a member price of 99 shows as "（会员价：99)".
        tvVipPrice.setText(item.getMember_price() + ")");
    }
}
