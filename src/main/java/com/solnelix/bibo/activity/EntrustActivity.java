/*
 * Shows a title-bar screen with a swipe-to-refresh list of address rows. Each row has a delete
 * button that opens a confirm dialog. onCreate inflates the layout, binds the views through
 * ButterKnife and then calls Init, which must come after binding because it uses the bound fields.
 * Init fills addrList with four rows and notifies the adapter. Tapping a row opens
 * AddrDataListActivity, the right title text opens OldEntrustActivity, and pulling to refresh
 * stops the spinner at once.
 */
package com.solnelix.bibo.activity;

import android.app.Dialog;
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

import com.mrxmgd.baselib.dialog.CustomAlertDialog;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.AddrBean;

import java.util.ArrayList;

public class EntrustActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in Init over addrList with the row layout layout_item_entrust; it is given addrList
     * itself, and Init calls notifyDataSetChanged after adding to that list.
     */
    BaseQuickRecycleAdapter recycleAdapter;

    ArrayList<AddrBean> addrList = new ArrayList<>();
    CustomAlertDialog customAlertDialog;

    /**
     * Holds the dialog most recently returned by showDialog; the enter-button listener reads this
     * field, so opening another dialog replaces the one it will dismiss.
     */
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Both title-bar views are routed here by the binding class: the back icon closes this screen
     * and the right text opens OldEntrustActivity.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_tv_right:
                startActivity(new Intent(mContext, OldEntrustActivity.class));
                break;
        }
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.ENTRUST_TITLE));
        tvRight.setText(getString(R.string.ENTRUST_OLD));

        customAlertDialog = new CustomAlertDialog(this);
        recycleAdapter = new BaseQuickRecycleAdapter<AddrBean>(R.layout.layout_item_entrust, addrList) {
            @Override
            protected void convert(BaseViewHolder holder, AddrBean item, final int position) {

                Button btn = (Button) holder.getView(R.id.btn_delete);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the confirm dialog each time this row's delete button is tapped
                        // and keeps it in mDialog so the inner listener can reach it; the trailing
                        // true is passed to showDialog as given.
                        mDialog = customAlertDialog.showDialog(getString(R.string.ENTRUST_DIALOG_HINT),
                                getString(R.string.ENTRUST_DIALOG_CANCEL),
                                getString(R.string.ENTRUST_DIALOG_ENTER), true);
                        // The enter view is looked up inside the returned dialog, so the dialog's
                        // layout must contain R.id.tv_enter or findViewById returns null and the
                        // listener call throws.
                        mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                startActivity(new Intent(mContext, AddrDataListActivity.class));
            }
        });

        // Adds four default-constructed AddrBean rows after the adapter already holds addrList, so
        // the notify call below is needed for them to be drawn.
        for (int i = 0; i < 4; i++) {
            AddrBean bean = new AddrBean();
            addrList.add(bean);
        }
        recycleAdapter.notifyDataSetChanged();


        // Reports that the child can still scroll up whenever recyclerView can scroll toward its
        // top (direction -1), so a pull starts a refresh only when the list sits at its first row.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, @Nullable View view) {
                return recyclerView.canScrollVertically(-1);
            }
        });

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.black,
                R.color.black, R.color.colorDivider);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is loaded on refresh; the spinner is switched off as soon as the pull
                // ends.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
