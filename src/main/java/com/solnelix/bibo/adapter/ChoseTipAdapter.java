/*
 * Shows a single-choice list of collection categories as radio buttons and tracks which position
 * is picked. When cart_id is -1 or 0, the user picks freely. With any other cart_id, the list is
 * locked to the category whose id equals it, and the other rows are greyed and unclickable.
 * Callers read the result through getCheckedPosition or noneCheck.
 */
package com.solnelix.bibo.adapter;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.CollectionClassifyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseTipAdapter extends BaseQuickAdapter<CollectionClassifyBean, BaseViewHolder> {

    /**
     * Set this before the list is shown: -1 or 0 gives free choice, and any other value shows one
     * locked category id.
     */
    private int cart_id = -1;


    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public ChoseTipAdapter(@Nullable List<CollectionClassifyBean> data) {
        super(R.layout.item_chosetip, data);
    }

    /**
     * Holds at most one entry, the picked position, because every pick clears it first.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * -1 means nothing is picked, which is exactly what noneCheck tests for.
     */
    private int checkedPosition = -1;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public boolean noneCheck() {
        return checkedPosition == -1;
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectionClassifyBean item) {

        int layoutPosition = helper.getLayoutPosition();
        RadioButton cb_tip_title = (RadioButton) helper.getView(R.id.cb_tip_title);
        cb_tip_title.setText(item.getName());
        if (cart_id == -1 || cart_id == 0) {

            // The listener is replaced before setChecked below, so a recycled button's old
            // listener never sees this row's state.
            cb_tip_title.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    map.clear();
                    map.put(layoutPosition, true);
                    checkedPosition = layoutPosition;
                } else {
                    map.remove(layoutPosition);
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {
                    // A user pick refreshes the list so the previously picked button unchecks; the
                    // refresh is posted instead of running inside the click callback.
                    new Handler().post(this::notifyDataSetChanged);
                }
            });

            // setChecked fires the listener attached just above; the flag stops that bind-time
            // call from asking for another refresh.
            onBind = true;
            if (map != null && map.containsKey(layoutPosition)) {
                cb_tip_title.setChecked(true);
            } else {
                cb_tip_title.setChecked(false);
            }
            onBind = false;
        } else {
            // The listener is removed so that forcing the check state below cannot change map or
            // checkedPosition through the callback.
            cb_tip_title.setOnCheckedChangeListener(null);
            if (cart_id == item.getId()) {
                // In locked mode the picked position is the row that holds cart_id; for example,
                // cart_id 5 at row 2 makes getCheckedPosition return 2.
                checkedPosition = layoutPosition;
                cb_tip_title.setChecked(true);
                cb_tip_title.setBackgroundResource(R.drawable.shape_item_chose_select);
            } else {
                cb_tip_title.setChecked(false);
                cb_tip_title.setClickable(false);
                cb_tip_title.setBackgroundResource(R.drawable.shape_item_chose_unable);
            }
            new Handler().post(this::notifyDataSetChanged);
        }
    }

    private boolean onBind;
}
