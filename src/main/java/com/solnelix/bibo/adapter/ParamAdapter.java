/*
 * Binds one name/value pair from a search result's parameter list into a title view and a detail
 * view.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.GoodsSearchResultBean;

import java.util.List;

public class ParamAdapter extends BaseQuickAdapter<GoodsSearchResultBean.ParamsBean, BaseViewHolder> {
    public ParamAdapter(@Nullable List<GoodsSearchResultBean.ParamsBean> data) {
        super(R.layout.item_param, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSearchResultBean.ParamsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDetail = helper.getView(R.id.tv_detail);

        // Both values go straight to setText, so each row shows exactly what its bean holds.
        tvTitle.setText(item.getName());
        tvDetail.setText(item.getValue());
    }
}
