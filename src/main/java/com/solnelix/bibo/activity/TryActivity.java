/*
 * Shows a paged list of shop items from the "play" query, with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped item. Init builds the adapter and list view, wires refresh
 * and load-more to postQuery, then forces a first refresh. onResume forces another refresh each
 * time the screen resumes. The page counter and the list field are shared between the listeners
 * and the async callback: refresh resets page to 1, load-more increments it before the call, and a
 * failed call steps it back. The list mirrors the adapter's data so item clicks can look up the
 * tapped item's id.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.third.SharePlayAdListActivity;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class TryActivity extends BaseActivity {


    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.ll_no_tip)
    View ll_no_tip;
    /**
     * Next page number to request; 1 means the first page, whose result replaces the list instead
     * of being appended.
     */
    private int page = 1;
    /**
     * Sent to the query as the category string and used on item click to pick the detail screen: 1
     * opens TaskDetail2Activity, any other value opens TryDetailActivity.
     */
    private int tryType = 2;

    BaseQuickLRecyclerAdapter<ShopListBean> mAdapter;
    /**
     * Kept in step with the adapter's data, cleared and refilled on page 1 and appended on later
     * pages, because item clicks read ids from it.
     */
    ArrayList<ShopListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try);
        ButterKnife.bind(this);

        Init();
    }

    private void Init() {
        mAdapter = new BaseQuickLRecyclerAdapter<ShopListBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.icon);
                TextView tv_name = (TextView) holder.getView(R.id.task_name);
                TextView tv_summary = (TextView) holder.getView(R.id.miaoshu);
                TextView tv_score = (TextView) holder.getView(R.id.jifen);
                // Appending "" makes every value a String, so setText always takes the text
                // overload whatever the getter's type, and a null shows as the word null.
                ShopListBean item = getDataList().get(position);
                tv_name.setText(item.getName() + "");
                tv_summary.setText(item.getSummary() + "");
                tv_score.setText(item.getCommission() + "");
                GlideUtil.showImg(item.getIcon(), ivIcon);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_market2;
            }
        };

        // setStyle returns the view to use, so the field is reassigned from its result before the
        // layout manager and listeners are attached.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        // mAdapter is wrapped rather than set directly, and the item click listener is registered
        // on this wrapper.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                postQuery();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request; onFailed steps it back so a failed
                // load-more asks for the same page next time.
                page++;
                postQuery();
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                if (tryType == 1) {
                    intent = new Intent(TryActivity.this, TaskDetail2Activity.class);
                } else {
                    intent = new Intent(TryActivity.this, TryDetailActivity.class);
                }
                intent.putExtra("key_task_id", list.get(position).getId());
                startActivity(intent);
            }
        });
        // Triggers the refresh listener, which resets page to 1 and loads the first page.
        lRecyclerView.forceToRefresh();
    }


    /**
     * Requests the current page for tryType and, on success, replaces or extends the list. On page
     * 1 an empty result shows the ll_no_tip placeholder and hides the list; on later pages an
     * empty result leaves the shown items as they are.
     */
    private void postQuery() {
        mCommAPI.postQuery("play", "" + tryType, page).enqueue(new CommCallback<BaseDictResponse<List<ShopListBean>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<ShopListBean>> response) {
                if (response.getResult() != null) {
                    if (response.getResult().size() > 0) {
                        ll_no_tip.setVisibility(View.GONE);
                        lRecyclerView.setVisibility(View.VISIBLE);


                        if (page == 1) {
                            list.clear();
                            list.addAll(response.getResult());
                            mAdapter.setDataList(list);
                        } else {
                            list.addAll(response.getResult());
                            mAdapter.addAll(response.getResult());
                        }
                    } else if (page == 1) {
                        ll_no_tip.setVisibility(View.VISIBLE);
                        lRecyclerView.setVisibility(View.GONE);
                    }
                }
                // A null result or fewer than 10 items marks the end of the data; for example,
                // page 3 returning 4 items sets no-more, while 10 items leaves load-more open.
                // Both this path and onFailed end the refresh with refreshComplete.
                lRecyclerView.setNoMore(response.getResult() == null || response.getResult().size() < 10);
                lRecyclerView.refreshComplete(10);

            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                // Only errors of type ERROR show a toast; other error types fail silently, but the
                // page is still stepped back and the spinner stopped.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(TryActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                // For example, page 3 failing drops back to 2, so the next load-more requests 3
                // again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                lRecyclerView.refreshComplete(10);
            }
        });
    }


    /**
     * The back arrow closes this screen; the ll_try_charge view opens SharePlayAdListActivity.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.ll_try_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.ll_try_charge:
                startActivity(new Intent(this,SharePlayAdListActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lRecyclerView is null only before binding has set it; otherwise each resume reloads from
        // page 1.
        if (lRecyclerView != null) {
            lRecyclerView.forceToRefresh();
        }

    }
}
