/*
 * Shows a title bar with a back icon, an add button and a pull-to-refresh list of address rows.
 * onCreate reads an optional serialized AddrBean from the "addr" intent extra, binds the views and
 * then runs Init, which wires the adapter, fills addrList and sets up the refresh control. The
 * adapter holds the same addrList instance, so rows appear only once items are added to that list
 * and the adapter is notified. Clicks on the back icon and the add button reach onViewClicked
 * through the view binding.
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

public class AddrDataListActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Raw-typed adapter built over addrList inside Init; it is null until Init has run.
     */
    BaseQuickRecycleAdapter recycleAdapter;

    ArrayList<AddrBean> addrList = new ArrayList<>();
    /**
     * Holds the bean passed in by the caller, or null when the "addr" extra is absent.
     */
    AddrBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_data_list);
        // getSerializableExtra returns null when no "addr" extra was put, so bean must be
        // null-checked before any use.
        bean = (AddrBean) getIntent().getSerializableExtra("addr");
        // Binding must follow setContentView so the bound ids exist in the inflated layout; Init
        // depends on every bound field being non-null.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(""+getString(R.string.ADDDATALIST_TITLE));
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        recycleAdapter = new BaseQuickRecycleAdapter<AddrBean>(R.layout.layout_item_addr_list,addrList) {
            @Override
            protected void convert(BaseViewHolder helper, AddrBean bean, int position) {

            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recycleAdapter);

        recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        });

        // Four default-constructed beans give the list four rows; this local bean hides the field
        // of the same name inside the loop.
        for(int i = 0; i < 4; i++){
            AddrBean bean = new AddrBean();
            addrList.add(bean);
        }

        // Needed because addrList was changed after setAdapter; without it the list would stay
        // empty until its next layout pass.
        recycleAdapter.notifyDataSetChanged();

        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent,
                                            @Nullable View child) {
                // Direction -1 asks whether the list can still scroll toward its top, so a pull
                // starts a refresh only when the first row is fully shown.
                return recyclerView.canScrollVertically(-1);
            }
        });

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.black, R.color.colorDivider);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner at once; no data is reloaded here.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Both the add button and the back icon route here, and the view id picks the action.
     */
    @OnClick({R.id.tv_add, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(mContext,AddAddrActivity.class));
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
