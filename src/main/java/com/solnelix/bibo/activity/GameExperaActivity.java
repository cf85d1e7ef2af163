/*
 * Shows a paged list of ShopListBean entries loaded through mCommAPI.postQuery with the query type
 * "flow", and lets the user claim an entry by tapping its image. Init builds the adapter over
 * list, wraps it in an LRecyclerViewAdapter and calls forceToRefresh to start the first load.
 * Refresh resets page to 1 so that getFlow replaces the rows, while load-more raises page so that
 * getFlow appends them. taskRob claims a tapped entry; when it succeeds it reloads the list and
 * opens VideoActivity with that bean. The page field is shared by both listeners and both
 * callbacks, so it must match the request in flight.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.mrxmgd.baselib.view.MImageView;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GameExperaActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Empty-state view shown instead of the list when page 1 comes back with no rows.
     */
    @BindView(R.id.ll_no_tip)
    View ll_no_tip;

    private Intent intent;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_expera);
        ButterKnife.bind(this);
        Init();
    }

    BaseQuickLRecyclerAdapter<ShopListBean> mAdapter;
    /**
     * Mirrors the adapter's rows so page 1 can clear and refill them, and later pages extend it.
     */
    List<ShopListBean> list = new ArrayList<>();

    /**
     * 1-based page number sent with each query.
     */
    int page = 1;
    int type = 0;

    /**
     * Query type passed to postQuery by getFlow.
     */
    String type_flow = "flow";

    private void Init() {

        mAdapter = new BaseQuickLRecyclerAdapter<ShopListBean>(this) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_jifen = (TextView) holder.getView(R.id.tv_jifen);
                MImageView tv_image = (MImageView) holder.getView(R.id.tv_image);
                // The bean is read from the adapter's data list at the bound position; this final
                // copy is captured by the image listener, so a tap claims the row that was bound.
                final ShopListBean bean = mAdapter.getDataList().get(position);
                // Appending an empty string turns the value into text, so a commission of 15 shows
                // as "15" and a null name shows as "null".
                tv_title.setText(bean.getName() + "");
                tv_jifen.setText(bean.getCommission() + "");

                GlideUtil.showImg(bean.getCover_image(), tv_image);

                tv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        taskRob(bean);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transaction_record2;
            }
        };
        mAdapter.setDataList(list);

        // The view returned by setStyle replaces the field, so the later calls here and in the
        // callbacks go to that returned view.
        recyclerView = LRecyclerViewUtils.setStyle(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(this, 0.5f),
                getResources().getColor(R.color.colorDivider)));
        // LRecyclerView is given the wrapping LRecyclerViewAdapter, not mAdapter directly.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getFlow();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request and lowered again if the call fails, so the
                // next load asks for the same page.
                page++;
                getFlow();
            }
        });

        // Starts the first load: the refresh listener sets page to 1 and calls getFlow.
        recyclerView.forceToRefresh();
    }


    /**
     * Requests one page of the flow list for the current page value. Based on the answer, it
     * updates list, the empty-state view and the list's load-more state.
     */
    private void getFlow() {
        mCommAPI.postQuery(type_flow, "", page)
                .enqueue(new CommCallback<BaseDictResponse<List<ShopListBean>>>(GameExperaActivity.this) {
                    @Override
                    public void onSuccess(BaseDictResponse<List<ShopListBean>> response) {

                        // A null result leaves the rows and views as they were; only the load-more
                        // and refresh state below are updated.
                        if (response.getResult() != null) {
                            if (response.getResult().size() > 0) {
                                ll_no_tip.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // Page 1 replaces the rows and any later page appends them; list
                                // is kept in step with the adapter either way.
                                if (page == 1) {
                                    list.clear();
                                    list.addAll(response.getResult());

                                    mAdapter.setDataList(list);
                                } else {
                                    list.addAll(response.getResult());
                                    mAdapter.addAll(response.getResult());
                                }
                            } else {
                                // An empty later page keeps the rows already shown and only ends
                                // loading.
                                if (page == 1) {
                                    ll_no_tip.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        }

                        // A result of fewer than 10 rows, or none at all, turns load-more off: a
                        // page of 7 rows stops further loads, while a page of exactly 10 leaves
                        // load-more on.
                        recyclerView.setNoMore(response.getResult() == null || response.getResult().size() < 10);
                        // Ends the refresh or load-more state on success; 10 is passed to the
                        // library as the page size.
                        recyclerView.refreshComplete(10);


                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        // Only errors of type ERROR are shown as a toast; other error types end
                        // without a message.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(GameExperaActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        // Page 1 is never lowered, so a failed refresh is retried as page 1.
                        if (page > 1) {
                            page--;
                        }

                        // The loading state is ended on failure too; without this call the refresh
                        // header or load-more footer would keep spinning.
                        recyclerView.refreshComplete(10);
                    }
                });
    }


    /**
     * Claims the tapped entry by its id while a loading dialog is shown; the dialog is dismissed
     * on both success and failure.
     */
    private void taskRob(final ShopListBean bean) {
        mLoadingDialog.show();

        mCommAPI.taskRob(bean.getId())
                .enqueue(new CommCallback<BaseDictResponse>(GameExperaActivity.this) {
                    @Override
                    public void onSuccess(BaseDictResponse response) {


                        // Only errno 1 counts as a claim: the list then reloads from page 1 and
                        // VideoActivity opens with the bean under the extra "bean". Any other
                        // errno only closes the dialog.
                        if (response.getErrno() == 1) {
                            recyclerView.forceToRefresh();

                            startActivity(new Intent(mContext, VideoActivity.class).putExtra("bean", bean));
                        }

                        mLoadingDialog.dismiss();


                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(GameExperaActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }


                        // After a failed claim the list is still reloaded from page 1.
                        recyclerView.forceToRefresh();

                        mLoadingDialog.dismiss();
                    }
                });
    }


}
