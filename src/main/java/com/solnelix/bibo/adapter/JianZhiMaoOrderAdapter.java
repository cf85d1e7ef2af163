/*
 * Binds one task order row: title, reward, a time and a coloured status badge. The status code
 * from the bean is mapped through TYPE.JZM_TASK_STATUS.findByCode, which supplies both the label
 * text and the constant used to choose the style.
 */
package com.solnelix.bibo.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.TaskResultBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.utils.DateUtil;

import java.util.List;

public class JianZhiMaoOrderAdapter extends BaseQuickAdapter<TaskResultBean, BaseViewHolder> {
    public JianZhiMaoOrderAdapter(@Nullable List<TaskResultBean> data) {
        super(R.layout.item_jianzhimaoorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultBean item) {
        TextView tvTitle = helper.getView(R.id.tv_orderTitle);
        TextView tvStatus = helper.getView(R.id.tv_orderStatus);
        TextView tvTime = helper.getView(R.id.tv_orderTime);
        TextView tvScore = helper.getView(R.id.tv_orderScore);

        // The price is divided by 100.0f and shown as a float, so 1250 becomes 12.5.
        tvScore.setText("" + (item.getTask_price()) / 100.0f);

        tvTitle.setText(item.getTask_title());

        // A submit time of 0 is treated as unset, so the apply time is shown; any other value
        // shows the submit time instead.
        if (item.getTask_submit_time() == 0) {
            tvTime.setText(DateUtil.parseDateToString(item.getTask_apply_time()));
        } else {
            tvTime.setText(DateUtil.parseDateToString(item.getTask_submit_time()));
        }

        String text = TYPE.JZM_TASK_STATUS.findByCode(item.getUser_task_status()).getText();
        TYPE.JZM_TASK_STATUS jzm_task_status = TYPE.JZM_TASK_STATUS.findByCode(item.getUser_task_status());
        // CODE_3 and CODE_4 get the orange text and outline, and other statuses get the grey
        // style; both branches reset colour and background because rows are recycled.
        if (jzm_task_status == TYPE.JZM_TASK_STATUS.CODE_3 || jzm_task_status == TYPE.JZM_TASK_STATUS.CODE_4) {
            tvStatus.setTextColor(Color.parseColor("#F79E3C"));
            tvStatus.setBackgroundResource(R.drawable.shape_item_round_empty_f79e3c);
        } else {
            tvStatus.setTextColor(Color.parseColor("#777777"));
            tvStatus.setBackgroundResource(R.drawable.shape_item_round_empty_777777);
        }
        tvStatus.setText(text);
    }
}
