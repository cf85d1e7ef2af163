/*
 * Shows a title bar and a swipe-to-refresh list built from four empty AddrBean objects. Every row
 * hides its divider view and delete button. Tapping any row opens AddrDataListActivity. Pulling
 * down starts a refresh and ends it at once without changing the list.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class OldEntrustActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled in Init after the adapter has been created from it; no other code adds to it.
     */
    ArrayList<AddrBean> addrList = new ArrayList<>();
    BaseQuickRecycleAdapter recycleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_entrust);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.OLDENTRUST_TITLE));

        // Row binding ignores the item and position and only hides the two views, so every row
        // shows the layout's default content.
        recycleAdapter = new BaseQuickRecycleAdapter<AddrBean>(R.layout.layout_item_entrust,addrList) {
            @Override
            protected void convert(BaseViewHolder helper, AddrBean item, int position) {
                View view = helper.getView(R.id.view);
                Button btn_delete = (Button) helper.getView(R.id.btn_delete);
                view.setVisibility(View.GONE);
                btn_delete.setVisibility(View.GONE);
            }

        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row position is not passed on, so every row opens the same screen.
                startActivity(new Intent(mContext,AddrDataListActivity.class));
            }
        });
        // The rows are added after the adapter was built, so notifyDataSetChanged is needed for
        // them to appear.
        for (int i = 0; i < 4; i++) {
            AddrBean addrBean = new AddrBean();
            addrList.add(addrBean);
        }
        recycleAdapter.notifyDataSetChanged();

        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // A pull starts a refresh only when the list is at its top. Otherwise
                // the child counts as still being able to scroll up.
                return recyclerView.canScrollVertically(-1);
            }
        });
        // The spinner has a white background and cycles through black, black and the divider
        // colour.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.black,R.color.black,R.color.colorDivider);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends the spinner right away; nothing is reloaded.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }

    }
}
