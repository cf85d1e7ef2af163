/*
 * Binds the image grid of a task form. An entry flagged as the add button shows a fixed icon with
 * no delete badge. Any other entry loads its picture from a web URL or a local file and shows a
 * delete badge whose taps go to this adapter's child-click listener.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.AddImageBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.io.File;
import java.util.List;

public class TaskAddImageAdapter extends BaseQuickAdapter<AddImageBean, BaseViewHolder> {
    public TaskAddImageAdapter(@Nullable List<AddImageBean> data) {
        super(R.layout.item_taskaddimage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddImageBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        View ivDelete = helper.getView(R.id.iv_delete);

        helper.addOnClickListener(R.id.iv_delete);

        if (item.isAddImage()) {
            ivImg.setImageResource(R.mipmap.ic_addimg);
            ivDelete.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            if (item.getUrl().contains("http://") || item.getUrl().contains("https://")) {
                GlideUtil.showImg(item.getUrl(), ivImg);
            } else {
                File file=new File(item.getUrl());
                Glide.with(mContext)
                        .load(file)
                        .into(ivImg);
            }
            ivDelete.setVisibility(View.VISIBLE);
        }
    }
}
