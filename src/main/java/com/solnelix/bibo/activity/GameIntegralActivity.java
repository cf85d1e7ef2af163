/*
 * Shows one kind of point account, chosen by an Intent extra. The screen has a balance header, a
 * paged list of point records, and a withdraw button whose state comes from the server. The
 * selected type (targetPage) decides which header sections are visible. It is also mapped to an
 * API type string, used by the wallet and record requests and the withdraw screen. The list loads
 * page 1 on refresh and increments page on load-more. The withdrawal-status request caches an
 * explanation text in textDrawTip, shown later in a popup that dims the window. Everything is
 * fetched in Init and again on every onResume.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.solnelix.bibo.bean.UserWithDrawStatusBean;
import com.solnelix.bibo.bean.Wallet;
import com.solnelix.bibo.bean.WalletRecord;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.widgets.WithDrawalsTipPopWindow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GameIntegralActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.tv_scoreTotal)
    TextView scoreTotal;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.view_score_line1)
    View viewScoreLine1;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_bounty_useage)
    LinearLayout llBountyUseage;
    @BindView(R.id.fl_scoreParent)
    FrameLayout flScoreParent;
    @BindView(R.id.btn_score)
    TextView btnScore;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.tv_canWithdrawal)
    TextView tvCanWithdrawal;
    @BindView(R.id.tv_haswithdrawal)
    TextView tvHaswithdrawal;
    @BindView(R.id.tv_canWithdrawal_tip)
    TextView tvCanWithdrawalTip;
    @BindView(R.id.ll_canWithdrawal)
    LinearLayout llCanWithdrawal;
    @BindView(R.id.ll_haswithdrawal)
    LinearLayout llHaswithdrawal;
    @BindView(R.id.view_score_line2)
    View viewScoreLine2;
    @BindView(R.id.tv_frozen)
    TextView tvFrozen;
    @BindView(R.id.tv_frozen_tip)
    TextView tvFrozenTip;
    @BindView(R.id.ll_frozen)
    LinearLayout llFrozen;
    @BindView(R.id.tv_haswithdrawal_tip)
    TextView tvHaswithdrawalTip;
    @BindView(R.id.tixian)
    TextView tvTiXian;

    /**
     * Intent extra key; callers pass one of the three VALUE_POINT_TYPE_ constants below.
     */
    public static final String KEY_POINT_TYPE = "key_point_type";
    public static final String VALUE_POINT_TYPE_GAME = "value_point_type_game";
    public static final String VALUE_POINT_TYPE_AD = "value_point_type_ad";
    public static final String VALUE_POINT_TYPE_BOUNTY = "value_point_type_bounty";
    /**
     * A missing or empty extra falls back to GAME in onCreate. Any other unknown value matches no
     * branch, so the layout defaults stay and the requests use "commission".
     */
    private String targetPage = VALUE_POINT_TYPE_GAME;

    /**
     * One-based page index for the record list, shared by the refresh and load-more listeners and
     * the record callback.
     */
    private int page = 1;

    BaseQuickLRecyclerAdapter<WalletRecord> mAdapter;
    /**
     * Holds every record loaded so far; cleared when page 1 arrives.
     */
    ArrayList<WalletRecord> list = new ArrayList<WalletRecord>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_integral);
        ButterKnife.bind(this);
        targetPage = getIntent().getStringExtra(KEY_POINT_TYPE);
        if (TextUtils.isEmpty(targetPage))
            targetPage = VALUE_POINT_TYPE_GAME;
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        // Each branch sets the visibility of every header section for its type. GAME and AD show
        // the same sections. BOUNTY hides the withdrawn column, the first divider and the withdraw
        // button, and shows the usage section instead.
        if (targetPage.equals(VALUE_POINT_TYPE_GAME)) {
            tvTitle.setText(R.string.GAME_POINTS);
            llCanWithdrawal.setVisibility(View.VISIBLE);
            llHaswithdrawal.setVisibility(View.VISIBLE);
            llFrozen.setVisibility(View.VISIBLE);
            viewScoreLine1.setVisibility(View.VISIBLE);
            tvCanWithdrawalTip.setText("可提现积分");
            viewScoreLine2.setVisibility(View.VISIBLE);
            llBountyUseage.setVisibility(View.GONE);
            tvTiXian.setVisibility(View.VISIBLE);
        } else if (targetPage.equals(VALUE_POINT_TYPE_AD)) {
            tvTitle.setText("任务积分");
            tvCanWithdrawalTip.setText("可提现积分");
            llCanWithdrawal.setVisibility(View.VISIBLE);
            llHaswithdrawal.setVisibility(View.VISIBLE);
            llFrozen.setVisibility(View.VISIBLE);
            viewScoreLine1.setVisibility(View.VISIBLE);
            viewScoreLine2.setVisibility(View.VISIBLE);
            llBountyUseage.setVisibility(View.GONE);
            tvTiXian.setVisibility(View.VISIBLE);
        } else if (targetPage.equals(VALUE_POINT_TYPE_BOUNTY)) {
            tvTitle.setText(R.string.MyPOINTS_SJ);
            llCanWithdrawal.setVisibility(View.VISIBLE);
            llHaswithdrawal.setVisibility(View.GONE);
            tvCanWithdrawalTip.setText("可用积分");
            viewScoreLine2.setVisibility(View.VISIBLE);
            viewScoreLine1.setVisibility(View.GONE);
            llFrozen.setVisibility(View.VISIBLE);
            llBountyUseage.setVisibility(View.VISIBLE);
            tvTiXian.setVisibility(View.GONE);
        }
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));

        mAdapter = new BaseQuickLRecyclerAdapter<WalletRecord>(mContext) {

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                TextView task_time = (TextView) holder.getView(R.id.task_time);
                TextView jifen = (TextView) holder.getView(R.id.jifen);

                WalletRecord model = getDataList().get(position);

                // Concatenating with an empty string turns each value into a String. That way
                // setText never receives a number it would take as a resource id.
                title.setText(model.getRemark().getTitle() + "");
                task_time.setText(model.getCreate_time() + "");
                jifen.setText(model.getAmount() + "");

                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                String content = model.getRemark().getContent();
                // Rows with no remark content collapse the content line, so short records do not
                // leave a blank gap.
                if (!TextUtils.isEmpty(content)) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(content);
                } else {
                    tvContent.setVisibility(View.GONE);
                }


            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_market3;
            }
        };

        // setStyle returns the list it configured, so the field is reassigned to that result.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A 0.5dp vertical divider, converted to pixels for the current screen density.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f),
                getResources().getColor(R.color.colorDivider));
        lRecyclerView.addItemDecoration(recycleViewDivider);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from the first page; the record callback then
                // replaces the list instead of appending.
                page = 1;
                walletRecord();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the next page before the call is sent. If the call fails,
                // onFailed rolls page back.
                page++;
                walletRecord();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        // Starts the refresh animation, whose listener loads page 1. The wallet totals and
        // withdrawal status are fetched alongside it.
        lRecyclerView.forceToRefresh();
        wallet();

        getUserWithDrawStatus(false);
    }

    /**
     * 获取积分记录
     */
    private void walletRecord() {
        // Maps the screen type to the server's record type: GAME gives "commission", AD gives "ad"
        // and BOUNTY gives "bounty". Any unknown type keeps "commission".
        String type = "commission";
        if (targetPage.equals(VALUE_POINT_TYPE_GAME)) {
            type = "commission";
        } else if (targetPage.equals(VALUE_POINT_TYPE_AD)) {
            type = "ad";
        } else if (targetPage.equals(VALUE_POINT_TYPE_BOUNTY)) {
            type = "bounty";
        }
        mCommAPI.userWalletRecord(type, page).enqueue(new CommCallback<BaseDictResponse<List<WalletRecord>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<WalletRecord>> response) {
                if (response.getResult() != null) {

                    // Page 1 replaces the shown data and later pages are appended. A null result
                    // leaves the list as it is, but the loading indicator is still stopped below.
                    if (page == 1) {
                        list.clear();
                        list.addAll(response.getResult());
                        mAdapter.setDataList(list);
                    } else {
                        list.addAll(response.getResult());
                        mAdapter.addAll(response.getResult());
                    }
                }
                // Called on both success and failure, so the refresh or load-more indicator never
                // stays spinning.
                lRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Only errors of type ERROR show a toast; other error types stay silent.
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // Undoes the increment from load-more, so a retry asks for the same page again.
                // Example: page 2 is requested and fails, page goes back to 1, and the next
                // load-more asks for 2 again. Page 1 is never lowered below 1.
                if (page > 1)
                    page--;
                lRecyclerView.refreshComplete(10);
            }
        });
    }

    /**
     * 获取钱包
     */
    private void wallet() {
        // Same type mapping as walletRecord, so the balance and the record list always describe
        // the same account.
        String type = "commission";
        if (targetPage.equals(VALUE_POINT_TYPE_GAME)) {
            type = "commission";
        } else if (targetPage.equals(VALUE_POINT_TYPE_AD)) {
            type = "ad";
        } else if (targetPage.equals(VALUE_POINT_TYPE_BOUNTY)) {
            type = "bounty";
        }
        mCommAPI.userWallet(type).enqueue(new CommCallback<BaseDictResponse<Wallet>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<Wallet> response) {
                if (response.getResult() != null) {
                    Wallet wallet = response.getResult();
                    // The total is always written. The other three fields are only written when
                    // the server sends a non-empty value, so otherwise the previous or layout text
                    // remains.
                    scoreTotal.setText(wallet.getTotal());

                    if (!TextUtils.isEmpty(wallet.getWithdraw()))
                        tvCanWithdrawal.setText(wallet.getWithdraw());

                    if (!TextUtils.isEmpty(wallet.getWithdrawed()))
                        tvHaswithdrawal.setText(wallet.getWithdrawed());

                    if (!TextUtils.isEmpty(wallet.getFreeze()))
                        tvFrozen.setText(wallet.getFreeze());
                }
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick({R.id.titleBar_iv_left, R.id.tv_trade, R.id.tv_mall, R.id.btn_score, R.id.tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_trade:
            // Both the trade and mall entries open the same screen.
            case R.id.tv_mall:
                Intent intent = new Intent(GameIntegralActivity.this, MallUpdateActivity.class);
                startActivity(intent);
                break;
            case R.id.tixian:
                // Only GAME and AD can reach this case, because Init hides the withdraw button on
                // the BOUNTY page. Any other type falls back to "commission".
                String target_type = "commission";
                if (targetPage.equals(VALUE_POINT_TYPE_GAME)) {
                    target_type = "commission";
                } else if (targetPage.equals(VALUE_POINT_TYPE_AD)) {
                    target_type = "ad";
                }
                startActivity(WithdraIntegActivity.newIntent(this, target_type));
                break;
            case R.id.btn_score:
                // If no explanation has been cached yet, the status is fetched with the loading
                // dialog, and the popup opens once it arrives. Otherwise the cached text is shown
                // at once.
                if (TextUtils.isEmpty(textDrawTip)) {
                    getUserWithDrawStatus(true);
                } else {
                    showTipPop(tvTitle, 0, UIUtil.dip2px(this, -90), textDrawTip);
                }
                break;
        }
    }

    /**
     * Filled by every successful withdrawal-status response; it stays empty until the first one
     * succeeds.
     */
    private String textDrawTip = "";

    /**
     * The flag separates a silent background check (false, used by Init and onResume) from a
     * user-triggered one (true). The user-triggered check shows the loading dialog and opens the
     * popup when the status arrives.
     */
    private void getUserWithDrawStatus(boolean needLoadingDismiss) {
        if (needLoadingDismiss)
            mLoadingDialog.show();
        mCommAPI.getUserWithDrawStatus().enqueue(new CommCallback<BaseDictResponse<UserWithDrawStatusBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<UserWithDrawStatusBean> response) {
                // The explanation is cached on every success, so later taps on btn_score can show
                // it without a new request.
                textDrawTip = response.getResult().getExplain();
                // When withdrawal is not allowed, the button is made unclickable and greyed out,
                // so its bound click handler cannot fire. An allowed status restores the click and
                // the enabled look.
                if (response.getResult().isIs_allow_withdraw()) {
                    tvTiXian.setClickable(true);
                    tvTiXian.setTextColor(Color.parseColor("#F69936"));
                    tvTiXian.setBackgroundResource(R.drawable.layer_bg_entrust);
                } else {
                    tvTiXian.setClickable(false);
                    tvTiXian.setBackgroundResource(R.drawable.layer_bg_entrust_unable);
                    tvTiXian.setTextColor(Color.parseColor("#888888"));
                }
                if (needLoadingDismiss) {
                    mLoadingDialog.dismiss();
                    showTipPop(tvTitle, 0, UIUtil.dip2px(GameIntegralActivity.this, -90), textDrawTip);
                }
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // On failure the dialog is closed and no popup is shown. textDrawTip keeps its
                // previous value.
                if (needLoadingDismiss) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The window is dimmed before the popup shows. The dismiss listener restores full opacity on
     * both ways to close it: the close icon or any other dismissal. tipView serves as the parent
     * for showAtLocation, and the offsets are passed on unchanged.
     */
    private void showTipPop(View tipView, int xoff, int yoff, String content) {
        String text = content;
        final WithDrawalsTipPopWindow popup = new WithDrawalsTipPopWindow(this);
        bgAlpha();
        popup.setOnDismissListener(this::bgAlphaNormal);

        View view = popup.getContentView();
        view.findViewById(R.id.iv_close).setOnClickListener(v -> popup.dismiss());
        TextView tvWithdrawabls = popup.getContentView().findViewById(R.id.tv_withdrawabls_text);
        tvWithdrawabls.setText(text);

        if (popup.isShowing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            tipView.getGlobalVisibleRect(rect);
            popup.showAtLocation(tipView, Gravity.CENTER_HORIZONTAL, xoff, yoff);
        } else {
            popup.showAtLocation(tipView, Gravity.CENTER_HORIZONTAL, xoff, yoff);
        }

    }

    public void bgAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.7 dims the whole activity window behind the popup; bgAlphaNormal sets it back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    public void bgAlphaNormal() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lRecyclerView is only null before binding, so this runs on every return to the screen,
        // including the first resume right after onCreate. The list restarts from page 1, and the
        // totals and withdraw button state are reloaded, so changes made on other screens show up
        // here.
        if (lRecyclerView != null) {
            lRecyclerView.forceToRefresh();
            wallet();
            getUserWithDrawStatus(false);
        }
    }
}
