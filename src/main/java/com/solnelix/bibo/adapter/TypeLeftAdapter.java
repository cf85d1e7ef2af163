/*
 * Drives the left-hand category list, in which one row is checked and drawn with the selected
 * colours and a visible line. Tapping a row makes it the checked one and rebinds every row.
 * Binding the checked row passes its position to the OnLeftItemSelectListener, which is how the
 * choice reaches the rest of the screen.
 */
package com.solnelix.bibo.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.MallClassifyBean;

import java.util.List;

public class TypeLeftAdapter extends BaseQuickAdapter<MallClassifyBean, BaseViewHolder> {
    /**
     * Layout position of the checked row; 0 means the first row is checked before any tap.
     */
    private int checkPosition = 0;

    public interface OnLeftItemSelectListener {
        void onItemSelect(int position);
    }

    private OnLeftItemSelectListener onLeftListener;

    public OnLeftItemSelectListener getOnLeftListener() {
        return onLeftListener;
    }

    public void setOnLeftListener(OnLeftItemSelectListener onLeftListener) {
        this.onLeftListener = onLeftListener;
    }


    public TypeLeftAdapter(@Nullable List<MallClassifyBean> data) {
        super(R.layout.item_typeleft, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MallClassifyBean item) {
        int position = helper.getLayoutPosition();
        RelativeLayout rlLeftBg = helper.getView(R.id.rl_typeParent);
        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        View line = helper.getView(R.id.view_type_line);

        tvTypeName.setText(item.getName());

        // The listener fires on every bind of the checked row, not only after a tap, so scrolling
        // that row back into view or any notifyDataSetChanged calls it again with the same
        // position.
        if (checkPosition == position) {
            if (onLeftListener != null) {
                onLeftListener.onItemSelect(checkPosition);
            }
            checkStatus(true, tvTypeName, line);
        } else {
            checkStatus(false, tvTypeName, line);
        }

        rlLeftBg.setOnClickListener(v -> {
            // The position was captured at bind time; notifyDataSetChanged then rebinds all rows,
            // so the old row loses its highlight and the new one gains it and fires the listener.
            checkPosition = position;
            notifyDataSetChanged();
        });
    }

    /**
     * Setting both states explicitly resets recycled rows: the selected row gets its colours and
     * line, and every other row gets the unselected colours with the line hidden.
     */
    private void checkStatus(boolean isSelect, TextView tvTypeName, View line) {
        if (isSelect) {
            tvTypeName.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTypeName.setTextColor(Color.parseColor("#F79E3C"));
            line.setVisibility(View.VISIBLE);
        } else {
            tvTypeName.setBackgroundColor(Color.parseColor("#fff4f4f4"));
            tvTypeName.setTextColor(Color.parseColor("#333333"));
            line.setVisibility(View.GONE);
        }
    }
}
