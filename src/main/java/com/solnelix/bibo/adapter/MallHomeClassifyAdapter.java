/*
 * Binds one mall category into item_classify, writing the name into tv_classify and loading the
 * icon URL into iv_classify through GlideUtil. BaseQuickAdapter inflates the layout and calls
 * convert for each visible row, so this method only copies bean fields into the cached views.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.MallClassifyBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class MallHomeClassifyAdapter extends BaseQuickAdapter<MallClassifyBean, BaseViewHolder> {

    public MallHomeClassifyAdapter(@Nullable List<MallClassifyBean> data) {
        super(R.layout.item_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallClassifyBean item) {
        TextView tvName = helper.getView(R.id.tv_classify);
        ImageView ivIcon = helper.getView(R.id.iv_classify);
        tvName.setText(item.getName());
        GlideUtil.showImg(item.getIcon(), ivIcon);
    }
}
