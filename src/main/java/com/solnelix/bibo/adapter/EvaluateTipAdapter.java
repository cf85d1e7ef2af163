/*
 * Fills one evaluation row of a goods search result. It shows the reviewer's avatar through
 * GlideUtil, the nickname, the creation time and the content, plus a VIP badge whose visibility
 * depends on the reviewer's level.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.GoodsSearchResultBean;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class EvaluateTipAdapter extends BaseQuickAdapter<GoodsSearchResultBean.EvaluationBean, BaseViewHolder> {

    public EvaluateTipAdapter(@Nullable List<GoodsSearchResultBean.EvaluationBean> data) {
        super(R.layout.item_evaluate_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSearchResultBean.EvaluationBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_ev_header);
        TextView tvEvName = helper.getView(R.id.tv_ev_name);
        TextView tvEvTime = helper.getView(R.id.tv_ev_time);
        TextView tvEvContent = helper.getView(R.id.tv_ev_content);
        ImageView ivVip = helper.getView(R.id.iv_ev_vip);

        // Level 0 hides the badge, and any other level, negative ones included, shows it; both
        // branches set visibility explicitly because a recycled row keeps the state of its last
        // item.
        if (item.getLevel() == 0) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }
        tvEvName.setText(item.getNickname());
        GlideUtil.showImg(item.getAvatar(),ivHeader);
        // The creation time is shown as the string the bean supplies, with no formatting here.
        tvEvTime.setText(item.getCreate_time());
        tvEvContent.setText(item.getContent());
    }
}
