/*
 * Fills bounty-task list rows from MTaskInfoBean: an icon chosen by task type, the title, the
 * remaining count, the price and the review time. Each bind sets every view, so a recycled row
 * never keeps data from its earlier item.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.MTaskInfoBean;

import java.util.List;

public class BountyTaskAdapter extends BaseQuickAdapter<MTaskInfoBean, BaseViewHolder> {
    public BountyTaskAdapter(@Nullable List<MTaskInfoBean> data) {
        super(R.layout.item_bountytask, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MTaskInfoBean item) {
        ImageView iv_taskHeader = (ImageView) helper.getView(R.id.iv_taskHeader);
        // Types 1 to 3 each get their own icon; type 4 and any unknown type share the 'other'
        // icon.
        switch (item.getTask_type()) {
            case 1:
                iv_taskHeader.setImageResource(R.mipmap.ic_jzm_share);
                break;
            case 2:
                iv_taskHeader.setImageResource(R.mipmap.ic_jzm_hudong);
                break;
            case 3:
                iv_taskHeader.setImageResource(R.mipmap.ic_jzm_tiyan);
                break;
            case 4:
                iv_taskHeader.setImageResource(R.mipmap.ic_jzm_other);
                break;
            default:
                iv_taskHeader.setImageResource(R.mipmap.ic_jzm_other);
                break;
        }

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvCount = (TextView) helper.getView(R.id.tv_count);
        TextView tvScore = (TextView) helper.getView(R.id.tv_score);
        TextView tvCheckTime = (TextView) helper.getView(R.id.tv_checkTime);

        tvTitle.setText(item.getTask_title());
        // The remaining count is placed inside the surrounding text, so 5 reads as 剩余5次.
        tvCount.setText("剩余" + item.getTask_surplus() + "次");
        // The stored price is divided by 100 as a float, so 250 shows as 2.5 and 300 as 3.0,
        // following float-to-string formatting.
        tvScore.setText(item.getTask_price() / 100.0f + "");
        // The review time is shown in hours, so 24 becomes 24小时审核.
        tvCheckTime.setText(item.getTask_check_time() + "小时审核");
    }
}
