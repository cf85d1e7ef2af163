/*
 * Shows a pull-to-refresh list of addresses with each row's name, and opens AddrDataListActivity
 * when any row is tapped. onCreate binds the views and then calls Init, which builds the adapter
 * over addrList, fills that list and then notifies the adapter. The refresh gesture starts only
 * when the list is scrolled to its top, and the refresh listener stops the spinner straight away.
 * Only the back icon is bound for clicks, and it closes the screen.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.AddrBean;

import java.util.ArrayList;

public class AddrListActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Raw-typed adapter created in Init over the shared addrList.
     */
    BaseQuickRecycleAdapter recycleAdapter;

    ArrayList<AddrBean> addrList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_list);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.ADDRLIST_TITLE));
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        // Each row is bound from the bean at its position in addrList.
        recycleAdapter = new BaseQuickRecycleAdapter<AddrBean>(R.layout.layout_item_addr,addrList) {
            @Override
            protected void convert(BaseViewHolder helper, AddrBean bean, int position) {
                // A null name is shown as blank text rather than passing null to setText.
                helper.setText(R.id.tv_name,bean.getName() == null ? "" : ""+bean.getName());
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recycleAdapter);

        recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Neither pos nor the tapped bean is passed on, so the opened screen reads null
                // from its "addr" extra.
                startActivity(new Intent(mContext,AddrDataListActivity.class));
            }
        });

        // Four default-constructed beans fill the list, giving four rows.
        for(int i = 0; i < 4; i++){
            AddrBean bean = new AddrBean();
            addrList.add(bean);
        }
        // The list changed after setAdapter, so the adapter must be told before it shows the new
        // rows.
        recycleAdapter.notifyDataSetChanged();

        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent,
                                            @Nullable View child) {
                // Returns true while the list can still scroll up, which blocks the
                // pull-to-refresh until the first row is at the top.
                return recyclerView.canScrollVertically(-1);
            }
        });

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.black, R.color.colorDivider);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared immediately and nothing is reloaded.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Only the back icon is bound, so the switch has a single case.
     */
    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
