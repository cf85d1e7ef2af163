/*
 * Lists collection tasks fetched from userCollectionTask for one of three status tabs, kept in
 * type as 1, 2 or 3. Opening the screen, picking a tab and resuming all call forceToRefresh, whose
 * refresh listener runs postQuery. The reply either replaces or extends list and the adapter, or
 * reveals the empty tip. When rows are bound and when one is tapped, type is read again, so status
 * colours and the detail link follow the selected tab rather than the row. Views are bound by
 * ButterKnife before Init runs, and Init relies on them.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.MineCollectionBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionTaskActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_doing)
    TextView tv_doing;
    @BindView(R.id.tv_not_review)
    TextView tv_not_review;
    @BindView(R.id.tv_reviewed)
    TextView tv_reviewed;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.ll_no_tip)
    LinearLayout ll_no_tip;

    /**
     * Builds the list rows; the LRecyclerViewAdapter created in Init wraps it.
     */
    BaseQuickLRecyclerAdapter<MineCollectionBean> mAdapter;
    /**
     * Items shown for the current tab. The item click handler reads from here, so it must stay in
     * step with the adapter's data, which postQuery updates alongside it.
     */
    ArrayList<MineCollectionBean> list = new ArrayList<>();
    /**
     * Selected tab: 1 for tv_doing, 2 for tv_not_review, 3 for tv_reviewed. It is sent as the
     * query argument and checked on bind and on click.
     */
    private int type = 1;
    /**
     * When 1, a reply replaces the list; otherwise it is appended.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since Init uses the bound views.
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getText(R.string.MYTASK));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        mAdapter = new BaseQuickLRecyclerAdapter<MineCollectionBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView title = holder.getView(R.id.title);
                TextView reate_time = holder.getView(R.id.reate_time);
                TextView commission = holder.getView(R.id.commission);
                TextView tv_status = holder.getView(R.id.tv_status);
                MineCollectionBean bean = getDataList().get(position);
                // Concatenating an empty string turns the values into text for setText.
                title.setText(bean.getTitle() + "");
                reate_time.setText(bean.getCreate_time() + "");
                // The commission gets a 积分 suffix, so 20 is shown as 20积分.
                commission.setText(bean.getCommission() + "积分");
                tv_status.setText(bean.getStatus_text());
                // Colour depends on the tab selected at bind time: an orange border for tab 1,
                // grey for the other two.
                if (type == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.colorYellow4));
                    tv_status.setBackground(getResources().getDrawable(R.drawable.layer_transparent_bg_orange_border));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.colorGry2));
                    tv_status.setBackground(getResources().getDrawable(R.drawable.layer_transparent_bg_gray_border));
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transaction_record;
            }

        };
        // setStyle returns the view to use, so the field is reassigned before any further setup.
        recyclerView = LRecyclerViewUtils.setStyle(mContext,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 0.5dp converted to pixels for the device density.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color
                .colorDivider)));

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Making the list visible first lets the refresh indicator show even when the empty tip
        // had replaced the list.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                showData(true);
                postQuery();
            }
        });
        // Load-more takes the same path as refresh; postQuery appends only when page is not 1.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showData(true);
                postQuery();
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            // Only rows of tab 1 open the detail screen; taps on the other tabs are ignored.
            if (type != 1) return;
            MineCollectionBean bean = list.get(position);
            Intent intent = new Intent(MineCollectionTaskActivity.this, GetTaskCollectionInfoActivity.class);
            // The detail screen receives the task id under the key id.
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        });

        // Selects the starting tab from type, and changeTab starts the first load.
        if (type == 1) {
            changeTab(tv_doing);
        }else if(type==2){
            changeTab(tv_not_review);
        }else{
            changeTab(tv_reviewed);
        }
    }

    private void postQuery() {
        final int queryType = type;
        // queryType is captured so the callback can compare it with the tab that is selected when
        // the reply arrives.
        mCommAPI.userCollectionTask(queryType).enqueue(new CommCallback<BaseDictResponse<List<MineCollectionBean>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<MineCollectionBean>> response) {
                // A reply for a tab no longer selected is dropped; the selected tab's own query
                // stops the indicator.
                if (queryType != type) {
                    return;
                }
                // A null result shows the empty tip and leaves list unchanged. An empty but
                // non-null first page clears list and then shows the tip.
                if (response.getResult() != null) {
                    showData(true);
                    if (page == 1) {
                        list.clear();
                        list.addAll(response.getResult());
                        mAdapter.setDataList(list);
                        if (list.size() == 0){
                            showData(false);
                        }
                    } else {
                        list.addAll(response.getResult());
                        // New items go into both list and the adapter, so click positions keep
                        // matching rows.
                        mAdapter.addAll(response.getResult());
                    }
                }else{
                    showData(false);
                }
                // Reached for both null and non-null results, so the indicator stops either way.
                recyclerView.refreshComplete(15);
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Only errors of type ERROR are shown to the user; other error types stay silent,
                // but the indicator is still stopped below.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(MineCollectionTaskActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                recyclerView.refreshComplete(15);
            }
        });
    }

    /**
     * Switches between the list and the empty tip; exactly one of the two is visible after each
     * call.
     */
    private void showData(boolean bShow) {
        if (bShow) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_tip.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab click sets type before changeTab, so the refresh it triggers queries the new tab.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_doing, R.id.tv_not_review, R.id.tv_reviewed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_doing:
                type = 1;
                changeTab(tv_doing);
                break;
            case R.id.tv_not_review:
                type = 2;
                changeTab(tv_not_review);
                break;
            case R.id.tv_reviewed:
                type = 3;
                changeTab(tv_reviewed);
                break;
        }
    }

    /**
     * Marks only the given tab as selected, then forces a refresh that goes through the refresh
     * listener to postQuery.
     */
    private void changeTab(TextView tab) {
        tv_doing.setSelected(tab == tv_doing);
        tv_not_review.setSelected(tab == tv_not_review);
        tv_reviewed.setSelected(tab == tv_reviewed);
        recyclerView.forceToRefresh();
    }

    /**
     * Reloads the current tab whenever the screen returns to the foreground, such as after the
     * detail screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerView != null) {
            recyclerView.forceToRefresh();
        }
    }

}
