/*
 * Adapter for a list widget backed by a list of AddrBean. getView inflates item_home only when no
 * convertView is passed in. It caches the row's GridViewForScrollView and blank TextView in a
 * ViewHold set as the tag, so recycled rows reuse those lookups instead of calling findViewById
 * again.
 */
package com.solnelix.bibo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.GridViewForScrollView;
import com.solnelix.bibo.bean.AddrBean;
import com.solnelix.bibo.fragment.ClassificationFragment;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private List<AddrBean> foodDatas;
    private Context context;

    /**
     * The fragment argument is not stored; the context is taken lazily from the parent view at the
     * first inflation.
     */
    public HomeAdapter(ClassificationFragment homeFragment, List<AddrBean> datas) {
        foodDatas = datas;
    }

    @Override
    public int getCount() {
        if (foodDatas != null) {
            return foodDatas.size();
        }

        return 10;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHold holder = null;
        final AddrBean currentBean = foodDatas.get(position);
        if (convertView == null) {
            if (context == null) {
                context = parent.getContext();
            }
            convertView = View.inflate(context, R.layout.item_home, null);
            holder = new ViewHold();
            holder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            holder.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds the child views found at inflation so they can be read back from the row's tag when
     * convertView is reused.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;

    }
}
