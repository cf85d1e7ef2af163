/*
 * Binds each MallClassifyBean in the list to an item_type_content row, putting its name in the
 * title text and loading its icon into the image view through GlideUtil.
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

public class TypeRightAdapter extends BaseQuickAdapter<MallClassifyBean, BaseViewHolder> {


    public TypeRightAdapter(@Nullable List<MallClassifyBean> data) {
        super(R.layout.item_type_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallClassifyBean item) {
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_content_img);

        TextView tv_title = (TextView) holder.getView(R.id.tv_content_title);

        tv_title.setText(item.getName());

        GlideUtil.showImg(item.getIcon(),iv_img);

    }
}
