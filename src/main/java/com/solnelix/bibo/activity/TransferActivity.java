/*
 * Builds a list screen with a back arrow and a fixed title. Init creates a row adapter, wraps it
 * in an LRecyclerViewAdapter and attaches it to the bound LRecyclerView with a vertical layout. It
 * then registers refresh, load-more and item-click listeners and fills the list with four AddrBean
 * objects. The arrow finishes the activity.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.AddrBean;

import java.util.ArrayList;

public class TransferActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Holds the row data. The LRecyclerViewAdapter built in Init wraps it, and the item-click
     * listener is set on that wrapper, not on this adapter.
     */
    BaseQuickLRecyclerAdapter<AddrBean> mAdapter;

    /**
     * Filled once in Init, and its entries are added to the adapter; running Init again would
     * append four more entries.
     */
    ArrayList<AddrBean> addrList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("提币");

        mAdapter = new BaseQuickLRecyclerAdapter<AddrBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_tansfer;
            }

            // Writes nothing to the holder, so each row shows layout_item_tansfer exactly as
            // inflated.
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {

            }
        };

        // The returned view replaces the bound field, so later calls act on whatever setStyle
        // hands back.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        //设置下拉刷新监听
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

        //设置加载更多监听
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        //设置Item点击监听
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Four default-constructed AddrBean objects yield four rows.
        for(int i=0;i<4;i++){
            AddrBean addrBean = new AddrBean();
            addrList.add(addrBean);
        }
        mAdapter.addAll(addrList);
        // Tells the adapter its data has changed, so the new rows get laid out.
        mAdapter.notifyDataSetChanged();


    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
