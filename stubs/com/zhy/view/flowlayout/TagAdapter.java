// Stand-in for FlowLayout's TagAdapter (library not served), written from the app's use:
// SelectVersionColorAdapter extends TagAdapter<T>, calls super(list) and overrides getView.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies the tags of a TagFlowLayout: one view per item of the list. */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
