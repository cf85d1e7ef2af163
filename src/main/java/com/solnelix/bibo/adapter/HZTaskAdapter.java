/*
 * Binds one available task into item_hztask by writing its title, participant count, reward points
 * and review period into text views. Each value is concatenated after a fixed label, so a review
 * value of 3 gives the label, then 3, then the day unit.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.ZRBTaskInfoBean;

import java.util.List;

public class HZTaskAdapter extends BaseQuickAdapter<ZRBTaskInfoBean, BaseViewHolder> {
    public HZTaskAdapter(@Nullable List<ZRBTaskInfoBean> data) {
        super(R.layout.item_hztask, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZRBTaskInfoBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_taskHeader);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvCheckTime = helper.getView(R.id.tv_checkTime);
        tvTitle.setText(item.getTitle());
        tvCount.setText("参与人数 "+item.getCount());
        tvScore.setText("积分："+item.getMoney());
        // The review period is shown as stored, with the unit appended and no conversion applied.
        tvCheckTime.setText("审核周期："+item.getReview()+"天");

    }
}
