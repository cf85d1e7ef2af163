/*
 * Shows one of the user's tasks: title, reward points, review time and a status label. The numeric
 * status from the bean is compared in turn against the codes of the TYPE.HZ_TASK_TYPE constants to
 * pick the label text.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.ZRBMyTaskInfoBean;
import com.solnelix.bibo.constants.TYPE;

import java.util.List;

public class HZMyTaskAdapter extends BaseQuickAdapter<ZRBMyTaskInfoBean, BaseViewHolder> {
    public HZMyTaskAdapter(@Nullable List<ZRBMyTaskInfoBean> data) {
        super(R.layout.item_myhztask, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZRBMyTaskInfoBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_taskHeader);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvCheckTime = helper.getView(R.id.tv_checkTime);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvTitle.setText(item.getTitle());
        // Points and review time are shown by plain concatenation of the bean values after a fixed
        // prefix.
        tvScore.setText("积分：" + item.getMoney());
        tvCheckTime.setText("审核时间" + item.getUpdtime());
        // The first matching code wins, and a status matching none of the five codes falls through
        // to the catch-all label, so unexpected values still display something.
        if (item.getStatus() == TYPE.HZ_TASK_TYPE.CHECK_WAIT.getCode()) {
            tvStatus.setText("待审核");
        } else if (item.getStatus() == TYPE.HZ_TASK_TYPE.CHECK_SUCESS.getCode()) {
            tvStatus.setText("审核成功");
        } else if (item.getStatus() == TYPE.HZ_TASK_TYPE.SIGN.getCode()) {
            tvStatus.setText("已报名");
        } else if (item.getStatus() == TYPE.HZ_TASK_TYPE.CHECK_FAIL.getCode()) {
            tvStatus.setText("审核失败");
        } else if (item.getStatus() == TYPE.HZ_TASK_TYPE.CANCLE_SIGN.getCode()) {
            tvStatus.setText("取消报名");
        } else {
            tvStatus.setText("其他");
        }
    }
}
