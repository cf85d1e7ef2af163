/*
 * Shop center screen with a title bar, a row of five tab labels, and a list of transaction records
 * that supports pull-to-refresh and load-more. Init styles the title, builds the adapter and its
 * wrapper, and attaches the divider and listeners. It then selects the first tab. Each tab click
 * goes through onViewClicked, which highlights the chosen label with changeTab and stores its
 * index in type. The adapter holds TransactionRecordBean items and inflates
 * layout_item_transaction_record for each row.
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
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.TransactionRecordBean;

public class ShopCenterActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Inner adapter that supplies the item layout. The list receives it wrapped in an
     * LRecyclerViewAdapter rather than directly.
     */
    BaseQuickLRecyclerAdapter<TransactionRecordBean> mAdapter;
    /**
     * Page counter for paging; pull-to-refresh resets it to 1.
     */
    int page = 1;
    /**
     * Index of the selected tab, in tab order: 0 all, 1 income, 2 goods, 3 shouhuo, 4 pingjia.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_center);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getText(R.string.SHOP_CENTER));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        //设置适配器
        mAdapter = new BaseQuickLRecyclerAdapter<TransactionRecordBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transaction_record;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {

            }
        };
        // The field is reassigned to whatever setStyle returns, so every later call in Init works
        // on that returned view.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 0.5 dp thick, converted to pixels for the device density by DensityUtils,
        // and drawn in colorDivider.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        // The list gets this wrapper, and the item click listener below is registered on the
        // wrapper rather than on mAdapter.
        LRecyclerViewAdapter mLRecyclerAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerAdapter);

        //下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
            }
        });

        //加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        mLRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

        });
        // Selects the first tab at startup, so the highlighted label matches the default type of
        // 0.
        changeTab(tvAll);
        type = 0;
    }

    /**
     * Every listed id needs a matching case below. Each tab case calls changeTab and sets type
     * together, so the highlighted label and the index stay in step.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_all, R.id.tv_income, R.id.tv_goods, R.id.tv_shouhuo, R.id.tv_pingjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_all:
                changeTab(tvAll);
                type = 0;
                break;
            case R.id.tv_income:
                changeTab(tvIncome);
                type = 1;
                break;
            case R.id.tv_goods:
                changeTab(tvGoods);
                type = 2;
                break;
            case R.id.tv_shouhuo:
                changeTab(tvShouhuo);
                type = 3;
                break;
            case R.id.tv_pingjia:
                changeTab(tvPingjia);
                type = 4;
                break;
        }
    }

    /**
     * Sets selected on exactly the label passed in and clears it on the other four by comparing
     * references. Passing a view that is not one of the five clears all of them.
     */
    private void changeTab(TextView view) {
        tvAll.setSelected(view == tvAll);
        tvIncome.setSelected(view == tvIncome);
        tvGoods.setSelected(view == tvGoods);
        tvShouhuo.setSelected(view == tvShouhuo);
        tvPingjia.setSelected(view == tvPingjia);

    }

}
