/*
 * Lists the user's buy and sell records in a list that supports pull to refresh and load more,
 * with an optional date range as a filter. init sets up the title bar, which has a submit button,
 * plus the adapter and the list listeners. getDealList sends the current page and dates, and the
 * response replaces the rows or is appended depending on page. The submit button forces a refresh,
 * which resets page to 1. The two date fields open pickers, and the next request reads the chosen
 * day as text. showData switches between the list and the empty tip.
 */
package com.solnelix.bibo.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.solnelix.bibo.bean.DealRecordItemBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 *交易记录
 */
public class DealRecordActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBar_tv_right;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.ll_no_tip)
    ViewGroup ll_no_tip;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;

    /**
     * Renders each DealRecordItemBean with the item_deal_record layout; it is wrapped in an
     * LRecyclerViewAdapter before being set on the LRecyclerView.
     */
    private BaseQuickLRecyclerAdapter<DealRecordItemBean> mAdapter;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more increments it. It is the page asked for,
     * and decides whether a response replaces or appends.
     */
    private int page = 1;
    /**
     * Mirrors the adapter's rows: it is cleared and refilled on page 1 and appended to on later
     * pages.
     */
    private ArrayList<DealRecordItemBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        ButterKnife.bind(this);

        init();
        // The first request goes out with page 1 and, with neither date chosen yet, no date
        // filter.
        getDealList();
    }

    private void init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText("交易记录");
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        titleBar_tv_right.setVisibility(View.VISIBLE);
        titleBar_tv_right.setText("提交");
        titleBar_tv_right.setBackground(getResources().getDrawable(R.drawable.layer_bg_btn_5));
        titleBar_tv_right.setPadding(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 8), DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 8));

        mAdapter = new BaseQuickLRecyclerAdapter<DealRecordItemBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                TextView tvUserInfo = (TextView) holder.getView(R.id.tv_user_info);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvPoint = (TextView) holder.getView(R.id.tv_point);
                // Reads from the adapter's own data list, so position matches the rows that
                // setDataList or addAll put there.
                DealRecordItemBean itemBean = mAdapter.getDataList().get(position);
                // Type 1 shows the buy icon and label; every other value is shown as a sell.
                if (itemBean.getType() == 1) {//1买入
                    ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mairu_record));
                    tvType.setText("买入");
                } else {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.maichu_record));
                    tvType.setText("卖出");
                }
                tvUserInfo.setText(itemBean.getNickname() + " (ID: " + itemBean.getUser_id() + ")");
                tvTime.setText(itemBean.getCreate_time());
                // Appending an empty string turns the amount into text; an int passed straight to
                // setText would be read as a resource id.
                tvPoint.setText(itemBean.getAmount() + "");

            }

            @Override
            public int getLayoutId() {
                return R.layout.item_deal_record;
            }


        };
        // setStyle returns the view to use, so the field is reassigned before the manager, divider
        // and adapter are set.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_gray2)));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Makes the list visible again in case an empty earlier result hid it, and page 1
                // makes the response replace the rows.
                showData(true);
                page = 1;
                getDealList();
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; on success its rows are appended.
                page = page + 1;
                getDealList();
            }
        });
        // The empty tip shows until the first response reports rows.
        showData(false);
    }

    /**
     * 获取交易记录；起止日期未都选择时不按日期筛选
     */
    private void getDealList() {
        String startDate = tv_start.getText().toString();
        String endDate = tv_end.getText().toString();
        // The placeholder text counts as unset just like blank text.
        if (TextUtils.isEmpty(startDate) || startDate.equals("年-月-日")
                || TextUtils.isEmpty(endDate) || endDate.equals("年-月-日")) {
            lRecyclerView.refreshComplete(20);
            startDate = null;
            endDate = null;
        }
        mCommAPI.getDealRecord(startDate, endDate, page).enqueue(new CommCallback<BaseDictResponse<List<DealRecordItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<DealRecordItemBean>> response) {
                if (response.getResult() != null) {
                    showData(true);
                    // On page 1 the rows are replaced, and an empty result switches back to the
                    // empty tip.
                    if (page == 1) {
                        list.clear();
                        list.addAll(response.getResult());
                        mAdapter.setDataList(list);
                        if (list.size() == 0) {
                            showData(false);
                        }

                    } else {
                        // Later pages go to both the mirror list and the adapter; an empty later
                        // page leaves the shown rows unchanged.
                        list.addAll(response.getResult());
                        mAdapter.addAll(response.getResult());
                    }
                } else {
                    showData(false);
                }
                // Ends the refresh or load-more indicator after either branch, so the list can
                // accept the next pull.
                lRecyclerView.refreshComplete(20);
            }

            @Override
            public void onFailed(int code, String msg, int httpCode) {
                // The failure message appears as a toast; the rows already shown stay.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                lRecyclerView.refreshComplete(20);
            }
        });
    }

    private void showData(boolean show) {
        if (show) {
            lRecyclerView.setVisibility(View.VISIBLE);
            ll_no_tip.setVisibility(View.GONE);
        } else {
            lRecyclerView.setVisibility(View.GONE);
            ll_no_tip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.titleBar_iv_left,R.id.titleBar_tv_right, R.id.tv_start, R.id.tv_end})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_tv_right:
                // forceToRefresh runs the refresh listener, so submit reloads page 1 with whatever
                // dates the fields now show.
                lRecyclerView.forceToRefresh();
                break;
            case R.id.tv_start:
                chooseDate(true);
                break;
            case R.id.tv_end:
                chooseDate(false);
                break;
        }
    }

    private void chooseDate(final boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The picker's month counts from 0, so 1 is added, and nothing is zero-padded:
                // month 0 and day 7 give "<year>-1-7".
                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                if (isStart) {
                    tv_start.setText(date);
                } else {
                    tv_end.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
