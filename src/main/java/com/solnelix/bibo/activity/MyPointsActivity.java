/*
 * Shows the user's point totals and a paged list of wallet records. Init sets up the title bar and
 * the list. wallet then fetches the totals, while walletRecord fetches one page of records at a
 * time. Pull-to-refresh resets the shared page field to 1 and load-more advances it, and both
 * callbacks read that same field to decide whether a reply still applies. onResume repeats both
 * requests, and taps on the four summary rows either open GameIntegralActivity with a point type
 * or show a notice dialog.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.solnelix.bibo.bean.Wallet;
import com.solnelix.bibo.bean.WalletRecord;
import com.solnelix.bibo.dialog.NoticeDialog;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.widgets.WithDrawalsTipPopWindow;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity {


    @BindView(R.id.titleBar_iv_left)

    ImageView ivLeft;

    @BindView(R.id.titleBar_tv_title)

    TextView tvTitle;

    @BindView(R.id.relative_1)
    RelativeLayout relative1;
    @BindView(R.id.relative_2)
    RelativeLayout relative2;
    @BindView(R.id.relative_3)
    RelativeLayout relative3;

    @BindView(R.id.tv_total)
    TextView scoreTotal;
    @BindView(R.id.tv_game)
    TextView scoreGame;
    @BindView(R.id.tv_ad)
    TextView scoreAd;

    @BindView(R.id.tv_bounty)
    TextView scoreBounty;

    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;

    BaseQuickLRecyclerAdapter<WalletRecord> mAdapter;
    /**
     * page is the 1-based number of the most recently requested page. Refresh sets it to 1,
     * load-more adds 1, and a failed later page moves it back by one.
     */
    private int page = 1;

    @BindView(R.id.ll_my_points)
    LinearLayout llMyPoints;
    @BindView(R.id.tv_un_get_score)
    TextView tvUnGetScore;

    @BindView(R.id.relative_4)
    RelativeLayout relative4;

    /**
     * Holds the records loaded so far across pages. Page 1 replaces its contents, and later pages
     * append to it.
     */
    ArrayList<WalletRecord> list = new ArrayList();
    private String textDrawTip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        ButterKnife.bind(this);
        Init();

    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(R.string.MyPOINTS);
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
        mAdapter = new BaseQuickLRecyclerAdapter<WalletRecord>(mContext) {

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                TextView task_time = (TextView) holder.getView(R.id.task_time);
                TextView jifen = (TextView) holder.getView(R.id.jifen);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);

                WalletRecord model = getDataList().get(position);
                // Appending "" makes each value a String, so setText always receives text. Without
                // it, an int getter would reach setText(int), which treats its argument as a
                // resource id.
                title.setText(model.getRemark().getTitle() + "");
                task_time.setText(model.getCreate_time() + "");
                jifen.setText(model.getAmount() + "");
                String content = model.getRemark().getContent();
                // Row holders are reused, so the GONE branch is needed to hide a content line left
                // visible by an earlier record.
                if (!TextUtils.isEmpty(content)) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(content);
                } else {
                    tv_content.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_market3;
            }
        };
        // setStyle returns the view to use, so the field is reassigned before the layout manager,
        // divider and adapter are attached to it.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 刷新数据
                page = 1;
                // Resetting page before the call makes walletRecord ask for page 1 and replace the
                // list. Any reply still in flight for another page is then ignored.
                walletRecord();
            }
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            // page is raised before the request, so walletRecord asks for the next page and its
            // reply is appended.
            page++;
            walletRecord();
        });


        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
        });


        lRecyclerView.forceToRefresh();
        wallet();
    }

    private void walletRecord() {
        // requestPage fixes the page this request was for, and the callbacks compare it with the
        // current page to drop overtaken replies. For example, load-more sets page to 3, then a
        // pull-to-refresh sets it to 1. When the page-3 reply arrives, 3 != 1, so those records
        // are not appended to the fresh list.
        final int requestPage = page;
        mCommAPI.userWalletRecord("", page).enqueue(new CommCallback<BaseDictResponse<List<WalletRecord>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<WalletRecord>> listBaseDictResponse) {
                if (requestPage == page && listBaseDictResponse.getResult() != null) {
                    // Page 1 replaces the contents of both list and the adapter. Later pages
                    // append the same records to each, which keeps the two in step.
                    if (page == 1) {
                        list.clear();
                        list.addAll(listBaseDictResponse.getResult());
                        mAdapter.setDataList(list);
                    } else {
                        list.addAll(listBaseDictResponse.getResult());
                        mAdapter.addAll(listBaseDictResponse.getResult());
                    }
                }

                // This line also runs for stale and null replies, so every reply ends the refresh
                // or load-more indicator.
                lRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                // Only errors whose type equals ERROR's ordinal are toasted; other failure types
                // stay silent.
                if (type == ERRORTYPE.ERROR.ordinal())

                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                // Taking the increment back lets the next load-more ask for the same page again.
                // For example, if page 2 fails, page returns to 1 and the next load-more requests
                // 2. Page 1 is never lowered, and a stale failure leaves page unchanged.
                if (requestPage == page && page > 1)
                    page--;
                lRecyclerView.refreshComplete(10);
            }
        });
    }

    private void wallet() {
        mCommAPI.userWallet("").enqueue(new CommCallback<BaseDictResponse<Wallet>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<Wallet> walletBaseDictResponse) {
                if (walletBaseDictResponse.getResult() == null)
                    return;
                Wallet data = walletBaseDictResponse.getResult();
                scoreTotal.setText(data.getTotal());
                scoreGame.setText(data.getCommission());
                scoreAd.setText(data.getAd());
                scoreBounty.setText(data.getBounty());
                tvUnGetScore.setText(data.getUnissued());
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                if (type == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.relative_1, R.id.relative_2, R.id.relative_3, R.id.relative_4})
    public void onViewClicked(View view) {
        // One intent serves all three point rows. Only its key_point_type extra differs, carrying
        // which row was tapped.
        Intent intent = new Intent(mContext, GameIntegralActivity.class);

        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.relative_1:
                intent.putExtra("key_point_type", "value_point_type_game");
                startActivity(intent);
                break;
            case R.id.relative_2:
                intent.putExtra("key_point_type", "value_point_type_ad");
                startActivity(intent);
                break;
            case R.id.relative_3:
                intent.putExtra("key_point_type", "value_point_type_bounty");
                startActivity(intent);
                break;
            case R.id.relative_4:
                // relative_4 opens a dialog with a fixed explanatory text instead of starting a
                // new screen.
                new NoticeDialog(this, R.style.DialogTheme, "游戏板块任务及悬赏任务中的各审核并通过的积分。").show();
                break;
        }
    }


    /**
     * Builds a tip popup that shows text. The activity window is dimmed while the popup is open
     * and restored by its dismiss listener, and the close icon dismisses it. The popup is centred
     * horizontally in the window that holds view, then offset by x and y.
     */
    private void showTipPop(View view, int x, int y, String text) {
        final WithDrawalsTipPopWindow mPopWindow = new WithDrawalsTipPopWindow(this);
        bgAlpha();
        mPopWindow.setOnDismissListener(this::bgAlphaNormal);

        View contentView = mPopWindow.getContentView();
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            mPopWindow.dismiss();
        });

        TextView tv_withdrawabls_text = mPopWindow.getContentView().findViewById(R.id.tv_withdrawabls_text);
        tv_withdrawabls_text.setText(text);

        if (mPopWindow.isShowing())
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.getGlobalVisibleRect(new Rect());
            mPopWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, x, y);
        } else {
            mPopWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, x, y);
        }


    }

    /**
     * A window alpha of 0.7 fades the whole activity behind the popup; bgAlphaNormal sets it back
     * to 1.
     */
    public void bgAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    public void bgAlphaNormal() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list and totals are requested again each
        // time the screen comes back to the front. The null check skips these requests when the
        // list view is not bound.
        if (lRecyclerView != null) {
            lRecyclerView.forceToRefresh();
            wallet();
        }
    }
}
