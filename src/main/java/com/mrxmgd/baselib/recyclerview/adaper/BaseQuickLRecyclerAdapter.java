package com.mrxmgd.baselib.recyclerview.adaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The list adapter that LRecyclerViewAdapter wraps. Every row is inflated from getLayoutId() and
 * filled by onBindItemHolder. The adapter keeps its own list: setDataList copies the given items
 * in, so a caller may keep and change its list and append to the adapter with addAll.
 */
public abstract class BaseQuickLRecyclerAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private final LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public BaseQuickLRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** The row layout. */
    public abstract int getLayoutId();

    /** Fills the row at position; the item is getDataList().get(position). */
    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Replaces the rows with a copy of the given items. */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends the given items after the current rows. */
    public void addAll(Collection<T> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
