/*
 * Shows a paged list of withdrawal records, the available amount for the key passed in the
 * launching intent, and a withdraw button whose state and explanation text come from the server.
 * onCreate binds the views, reads the key and calls Init, which builds the adapter and the refresh
 * and load-more listeners that call userWithDraw with the shared page counter. onResume repeats
 * the list refresh, the amount request and the button-state request. The withdraw button opens
 * WithdrawalActivity with the same key. The explanation button shows a popup with the cached text,
 * or fetches the text first when nothing is cached yet.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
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
import com.solnelix.bibo.bean.UserWithDrawStatusBean;
import com.solnelix.bibo.bean.WithDrawInfo;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.widgets.WithDrawalsTipPopWindow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class WithdraIntegActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_TX)
    TextView btnTx;
    @BindView(R.id.tv_canUse)
    TextView canUseScore;
    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;
    BaseQuickLRecyclerAdapter<WithDrawInfo> mAdapter;
    /**
     * One-based page number shared by the listeners and userWithDraw: refresh sets it to 1,
     * load-more raises it before the request, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Mirrors the adapter's rows: replaced when page 1 arrives, appended to for later pages.
     */
    ArrayList<WithDrawInfo> list = new ArrayList<>();
    /**
     * Caches the explanation from getUserWithDrawStatus; while it is empty, a btn_desc click
     * fetches it instead of showing the popup.
     */
    private String textDrawTip = "";
    //默认提现传值
    private String key = "commission";
    /**
     * Puts the key under the "key" extra, which onCreate reads back into the key field.
     */
    public static Intent newIntent(Context context, String key) {
        Intent intent = new Intent(context, WithdraIntegActivity.class);
        intent.putExtra("key", key);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdra_integ);
        ButterKnife.bind(this);
        // Overwrites the default with the intent extra, which getStringExtra returns as null when
        // absent; the key is later sent to userWithDrawInfo and passed on to WithdrawalActivity.
        key = getIntent().getStringExtra("key");
        // Init uses the bound views, so it must run after ButterKnife.bind.
        Init();
    }
    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(R.string.WITHDRA_LN);
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
        //给RecyclerView条目填值
        mAdapter = new BaseQuickLRecyclerAdapter<WithDrawInfo>(mContext) {
            // Each row shows a fixed title plus the creation time, amount and poundage of the
            // entry at that position in the adapter's own data list.
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // This local shadows the activity's title field and refers to the row's title
                // view.
                TextView tvTitle = (TextView) holder.getView(R.id.title);
                TextView tvTime = (TextView) holder.getView(R.id.task_time);
                TextView amount = (TextView) holder.getView(R.id.amount);
                TextView jifen = (TextView) holder.getView(R.id.jifen);
                WithDrawInfo entity = getDataList().get(position);
                tvTitle.setText("提现");
                tvTime.setText(""+entity.getCreate_time());
                amount.setText("金额：" + entity.getAmount());
                jifen.setText("手续费：" + entity.getPoundage());
            }
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_market4;
            }
        };
        // setStyle returns the view to use, so the field is reassigned with its result.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext,LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(mContext, 0.5f),
                getResources().getColor(R.color.colorDivider)));
        // The wrapper, not mAdapter, is what the list view receives and where item clicks are
        // registered.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the success handler replace the rows instead of
                // appending.
                page = 1;
                userWithDraw();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so userWithDraw asks for the next page; onFailed
                // undoes this.
                page++;
                userWithDraw();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // userWithDraw is reached only from the refresh and load-more listeners, so the first page
        // of records depends on this forced refresh.
        lRecyclerView.forceToRefresh();
        userWithDrawInfo(key);
        getUserWithDrawStatus(false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen, for example after a withdrawal in WithdrawalActivity, reloads
        // page one, the available amount and the button state.
        if (lRecyclerView != null){
            lRecyclerView.forceToRefresh();
            userWithDrawInfo(key);
            //提现按钮的显示状态
            getUserWithDrawStatus(false);
        }
    }
    private void userWithDraw(){
        // Requests the current page; both callbacks end the list's refresh or load-more state,
        // even when nothing was added.
        mCommAPI.userWithDraw(page).enqueue(new CommCallback<BaseDictResponse<List<WithDrawInfo>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<WithDrawInfo>> response) {
                // A null result leaves the rows unchanged.
                if (response.getResult()!=null){
                    // Page 1 clears and replaces the rows; later pages append the same result to
                    // both list and adapter.
                    if (page==1) {
                        list.clear();
                        list.addAll(response.getResult());
                        mAdapter.setDataList(list);
                    }else{
                        list.addAll(response.getResult());
                        mAdapter.addAll(response.getResult());
                    }
                }
                lRecyclerView.refreshComplete(10);
            }
            @Override
            public void onFailed(int code, String msg, int errorType) {
                // Only the ERROR error type shows a toast; other failures are silent.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                // Keeps a failed page retryable: a load-more raises page from 2 to 3, the request
                // fails, page drops back to 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                lRecyclerView.refreshComplete(10);
            }
        });
    }

    /**
     * 获取提现状态和提现说明
     * @param isShow 是否显示加载框并弹出提现说明
     */
    private void getUserWithDrawStatus(boolean isShow) {
        // isShow is true only from a btn_desc click with no cached text; Init and onResume pass
        // false.
        if (isShow) {
            mLoadingDialog.show();
        }
        mCommAPI.getUserWithDrawStatus()
                .enqueue(new CommCallback<BaseDictResponse<UserWithDrawStatusBean>>(this) {

                    @Override
                    public void onSuccess(BaseDictResponse<UserWithDrawStatusBean> response) {
                        // Cached for later btn_desc clicks, which then show the popup without a
                        // request.
                        textDrawTip = response.getResult().getExplain();
                        // The binding class attached tv_TX's click listener earlier, so turning
                        // clickable off here is what stops taps from opening WithdrawalActivity.
                        if (response.getResult().isIs_allow_withdraw()) {
                            // 可点击
                            btnTx.setClickable(true);
                            btnTx.setTextColor(Color.parseColor("#F69936"));
                            btnTx.setBackgroundResource(R.drawable.layer_bg_entrust);
                        } else {
                            // 不可点击
                            btnTx.setClickable(false);
                            btnTx.setBackgroundResource(R.drawable.layer_bg_entrust_unable);
                            btnTx.setTextColor(Color.parseColor("#888888"));
                        }
                        //显示提现说明
                        if (isShow) {
                            // The dialog is dismissed before the popup opens, and only when this
                            // call showed it.
                            mLoadingDialog.dismiss();
                            // The popup is anchored to the title bar text, centered horizontally,
                            // 90dp above its default vertical position.
                            showTipPop(tvTitle, 0,
                                    UIUtil.dip2px(WithdraIntegActivity.this, -90), textDrawTip);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        // On failure the loading dialog is closed with no message, and textDrawTip
                        // stays empty so the next click retries.
                        if (isShow) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches the available amount for the given key and shows its money value in canUseScore.
     */
    private void userWithDrawInfo(String key){
        mCommAPI.userWithDrawInfo(key).enqueue(new CommCallback<BaseDictResponse<WithDrawInfo>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<WithDrawInfo> response) {
                if (response.getResult()!=null){
                    WithDrawInfo data = response.getResult();
                    canUseScore.setText(data.getMoney());
                }
            }
            @Override
            public void onFailed(int code, String msg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Dispatches the clicks wired by the binding class: back finishes, tv_TX opens the withdrawal
     * form, btn_desc shows the explanation.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_TX, R.id.btn_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_TX:
                //给提现key 传值
                startActivity(WithdrawalActivity.newIntent(this, key));
                break;
            case R.id.btn_desc:
                // An empty cache means getUserWithDrawStatus(true) must fetch the text first; its
                // success handler then opens the popup.
                if (TextUtils.isEmpty(textDrawTip)) {
                    getUserWithDrawStatus(true);
                } else {
                    showTipPop(tvTitle, 0,
                            UIUtil.dip2px(WithdraIntegActivity.this, -90), textDrawTip);
                }
                break;
        }
    }

    /**
     * 显示提现说明弹窗
     *
     * @param view      锚点
     * @param type      横向偏移量
     * @param yOffset   纵向偏移量
     * @param agreement 说明文字
     */
    private void showTipPop(View view, int type, int yOffset, String agreement) {
        // A new popup is built on each call, with its close icon and text set before it is shown.
        final WithDrawalsTipPopWindow pop = new WithDrawalsTipPopWindow(this);
        // The window is dimmed first; the dismiss listener restores full opacity whichever way the
        // popup closes.
        bgAlpha();
        //添加pop窗口关闭事件，这里实现背景变化
        pop.setOnDismissListener(() -> bgAlphaNormal());
        //设置popWindow里的按钮的事件
        View contentView = pop.getContentView();
        View ly_view_seefriend = contentView.findViewById(R.id.iv_close);
        // Dismissing through the close icon also fires the dismiss listener, so the brightness is
        // restored.
        ly_view_seefriend.setOnClickListener(view1 -> pop.dismiss());
        TextView tvAgreement = contentView.findViewById(R.id.tv_withdrawabls_text);
        tvAgreement.setText(agreement);
        // 控制popupwindow显示的位置
        if (pop.isShowing()) {
            return;
        } else {
            if (Build.VERSION.SDK_INT >= 24) {//7.0以上
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                pop.showAtLocation(view, Gravity.CENTER_HORIZONTAL, type, yOffset);
            } else {
                pop.showAtLocation(view, Gravity.CENTER_HORIZONTAL, type, yOffset);
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void bgAlpha() {
        // The alpha change only takes effect when the modified attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * popupwindow消失恢复亮度
     */
    public void bgAlphaNormal() {
        // Restores the full opacity set aside by bgAlpha; it is called from the popup's dismiss
        // listener.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
