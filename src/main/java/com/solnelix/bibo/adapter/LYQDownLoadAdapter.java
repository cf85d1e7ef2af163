/*
 * Displays one downloadable app entry from a Rei item: an icon loaded with GlideUtil, the app
 * name, the points and the app size. Each value is read through the item's getters and written to
 * its view unchanged; this adapter does no formatting.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.nectar.Rei;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class LYQDownLoadAdapter extends BaseQuickAdapter<Rei, BaseViewHolder> {

    public LYQDownLoadAdapter(@Nullable List<Rei> data) {
        super(R.layout.item_lyq_download, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rei item) {
        ImageView lqy_down_iv = helper.getView(R.id.lqy_down_iv);
        TextView lqy_down_title = helper.getView(R.id.lqy_down_title);
        TextView lqy_down_tv_price = helper.getView(R.id.lqy_down_tv_price);
        TextView lqy_down_app_size = helper.getView(R.id.lqy_down_app_size);
        String iconUrl = item.getIconUrl();
        GlideUtil.showImg(iconUrl, lqy_down_iv);
        String appName = item.getAppName();
        lqy_down_title.setText(appName);
        // Points and size arrive as strings, so they are set directly without conversion.
        String points = item.getPoints();
        lqy_down_tv_price.setText(points);
        String appSize = item.getAppSize();
        lqy_down_app_size.setText(appSize);
    }
}
