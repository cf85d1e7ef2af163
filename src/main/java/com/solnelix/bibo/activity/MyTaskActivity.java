/*
 * Shows a paged list of task records under three tabs, loaded through mCommAPI.userTask(type,
 * page). A tab click, the initial tab choice or onResume forces a list refresh, which resets page
 * to 1 and runs postQuery. Scrolling to the end raises page and queries again. The fields type,
 * page and list are shared by the listeners, the row adapter and the request callback, and
 * postQuery snapshots type and page so that a late reply can be recognised. Rows on the first tab
 * open a detail screen chosen by their template type.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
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
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.bean.WithDrawInfo;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends BaseActivity {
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
     * Rows are styled by the current type at bind time, so a status label takes a new tab's
     * colours only when its row is bound again.
     */
    BaseQuickLRecyclerAdapter<WithDrawInfo> mAdapter;
    /**
     * Rows used by the click handler: page 1 replaces its contents, and later pages are appended
     * to it and to the adapter together.
     */
    ArrayList<WithDrawInfo> list = new ArrayList<>();

    /**
     * Last page requested, starting at 1. It is reset on refresh, raised on load more and stepped
     * back when a load-more request fails.
     */
    int page = 1;
    /**
     * Tab value sent to the server. 1, 2 and 3 pair with tv_doing, tv_not_review and tv_reviewed,
     * and the first value comes from the "type" extra.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        // Init runs after bind because every view field it touches is null until then.
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getText(R.string.MYTASK));
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        mAdapter = new BaseQuickLRecyclerAdapter<WithDrawInfo>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transaction_record;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                TextView reate_time = (TextView) holder.getView(R.id.reate_time);
                TextView commission = (TextView) holder.getView(R.id.commission);
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);

                WithDrawInfo bean = getDataList().get(position);
                // Concatenating with "" turns a null title or time into the text "null" instead of
                // failing.
                title.setText(bean.getTitle() + "");
                reate_time.setText(bean.getCreate_time() + "");
                commission.setText(bean.getCommission() + "积分");
                tv_status.setText(bean.getStatus_text());
                // The status badge uses orange text and border on tab 1 and gray on the others.
                // type is read when the row is bound, not stored per row.
                if (type == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.colorYellow4));
                    Drawable drawable = getResources()
                            .getDrawable(R.drawable.layer_transparent_bg_orange_border);
                    tv_status.setBackground(drawable);
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.colorGry2));
                    Drawable drawable = getResources()
                            .getDrawable(R.drawable.layer_transparent_bg_gray_border);
                    tv_status.setBackground(drawable);
                }
            }

        };
        // The value setStyle returns replaces the bound view, so every later call goes to that
        // returned view.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 0.5 dp converted to pixels for the screen density.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));

        // Click positions reported by this wrapper are used directly as indexes into list.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is shown before the request so an earlier no-data tip does not hide the
                // refresh, and page 1 makes postQuery replace rows rather than append them.
                showData(true);
                page = 1;
                postQuery();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showData(true);
                // Example: with pages 1 and 2 loaded, page becomes 3 and postQuery appends that
                // page. If the request fails, onFailed drops page back to 2.
                page++;
                postQuery();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows on tab 1 react to taps.
                if(type != 1) return;
                WithDrawInfo info = list.get(position);
                // Template types other than "play" and "flow", and a missing one, do nothing.
                switch (String.valueOf(info.getTemplate_type())) {
                    case "play":
                        Intent intent;
                        // Within "play", task type 1 opens TaskDetail2Activity and any other type
                        // opens TryDetailActivity, both given the task id under "key_task_id".
                        if (info.getType() == 1) {
                            intent = new Intent(mContext, TaskDetail2Activity.class);
                        } else {
                            intent = new Intent(mContext, TryDetailActivity.class);
                        }
                        intent.putExtra("key_task_id", info.getTask_id());
                        startActivity(intent);
                        break;
                    case "flow":
                        // The video screen receives only the task id, wrapped in a ShopListBean.
                        ShopListBean bean = new ShopListBean();
                        bean.setId(info.getTask_id());
                        startActivity(new Intent(mContext, VideoActivity.class).putExtra("bean", bean));
                        break;
                }

            }
        });
        // The tab is chosen last, after the listeners are set, because changeTab forces a refresh
        // that needs them. Any value other than 1 or 2 selects the third tab, but type keeps that
        // value for the query.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            changeTab(tv_doing);
        } else if (type == 2) {
            changeTab(tv_not_review);
        } else {
            changeTab(tv_reviewed);
        }
    }

    private void postQuery() {
        // These are captured so the callback can compare them with the fields, which a tab click
        // or another scroll may have changed in the meantime.
        final int queryType = type;
        final int requestPage = page;
        mCommAPI.userTask(queryType, requestPage).enqueue(new CommCallback<BaseDictResponse<List<WithDrawInfo>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<WithDrawInfo>> listBaseDictResponse) {
                // A reply for a tab or a page no longer asked for is dropped; the newer query
                // stops the indicator.
                if (queryType != type || requestPage != page) {
                    return;
                }
                // A null result shows the no-data tip on any page. An empty first page also shows
                // it, while an empty later page appends nothing.
                if (listBaseDictResponse.getResult() != null) {
                    showData(true);
                    if (page == 1) {
                        list.clear();
                        list.addAll(listBaseDictResponse.getResult());
                        mAdapter.setDataList(list);
                        if (list.size() == 0) showData(false);
                    } else {
                        list.addAll(listBaseDictResponse.getResult());
                        mAdapter.addAll(listBaseDictResponse.getResult());
                    }
                } else {
                    showData(false);
                }
                // Stops the refresh or load-more indicator for this request.
                recyclerView.refreshComplete(15);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, int errorType) {
                // Only failures of the ERROR kind are shown as a toast; the others are silent.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(MyTaskActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
                // Rolls back a failed load more so the same page is requested next time. The
                // requestPage check leaves page alone if a newer refresh has already reset it, and
                // page 1 is never lowered.
                if (requestPage == page && page > 1) page--;
                recyclerView.refreshComplete(15);
            }
        });
    }

    /**
     * true shows the list and hides the no-data tip; false does the opposite.
     */
    private void showData(boolean isshow) {
        if (isshow) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_tip.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks one tab as selected, then forces a refresh that reloads from page 1 for the current
     * type, so callers must set type first.
     */
    private void changeTab(TextView view) {
        tv_doing.setSelected(view == tv_doing);
        tv_not_review.setSelected(view == tv_not_review);
        tv_reviewed.setSelected(view == tv_reviewed);
        recyclerView.forceToRefresh();
    }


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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so changes made on a detail screen show up. On
        // first start, this refresh follows the one Init has already forced.
        if (recyclerView != null)
            recyclerView.forceToRefresh();
    }
}
