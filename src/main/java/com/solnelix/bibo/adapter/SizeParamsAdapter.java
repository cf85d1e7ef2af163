/*
 * Shows each spec group of a goods item as a name above a TagFlowLayout of its options. Each bind
 * copies the group's attributes into TextImgCommBean objects for SelectVersionColorAdapter. When
 * the user changes the selection, the row position and the chosen option indices go to the
 * ItemSelectListener set on this adapter.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.GoodsSpecBean;
import com.solnelix.bibo.bean.TextImgCommBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SizeParamsAdapter extends BaseQuickAdapter<GoodsSpecBean.SpecsBean, BaseViewHolder> {
    public SizeParamsAdapter(@Nullable List<GoodsSpecBean.SpecsBean> data) {
        super(R.layout.item_sizeparams, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean.SpecsBean item) {
        // Captured at bind time and used later by the select callback to say which spec group
        // changed.
        int position = helper.getLayoutPosition();
        TextView tvParamName = helper.getView(R.id.tv_param_name);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_param);
        tvParamName.setText(item.getName());
        List<TextImgCommBean> data = new ArrayList<>();

        // Each attribute's image and name become one tag; an attribute with no image gives a tag
        // whose cover is hidden.
        for (int i = 0; i < item.getAttrs().size(); i++) {
            TextImgCommBean bean = new TextImgCommBean();
            bean.setImgUrl(item.getAttrs().get(i).getImage());
            bean.setName(item.getAttrs().get(i).getName());
            data.add(bean);
        }

        tagFlowLayout.setAdapter(new SelectVersionColorAdapter(mContext, data));
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set is copied into a list in its iteration order; when nothing is selected
                // the set is empty and so is the list.
                ArrayList<Integer> itemlist = new ArrayList<>(selectPosSet);
                // The field is read when the selection happens, so a listener set after binding
                // still gets events; with none set, selections are dropped.
                if (selectListener != null) {
                    selectListener.onSelect(position, itemlist);
                }
            }
        });
    }

    public interface ItemSelectListener {
        void onSelect(int position, List<Integer> selectPosList);
    }

    public ItemSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private ItemSelectListener selectListener;
}
