/*
 * Shows one image per URL string in a task step's horizontal strip, loaded through GlideUtil.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class TaskStepImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TaskStepImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_taskstepimage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Each list item is itself the image URL, and nothing else is bound.
        GlideUtil.showImg(item, ivImg);
    }
}
