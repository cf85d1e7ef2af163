package com.mrxmgd.baselib.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseQuickRecycleAdapter: child views by id (kept after the first look-up) and a
 * text setter.
 */
public class BaseViewHolder extends SuperViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
