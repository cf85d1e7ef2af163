/*
 * Shows a full-width bottom popup where the user picks one attribute in each spec group of a goods
 * item, sets a quantity, and then adds the item to the cart or buys it now. The constructor finds
 * the views and then calls setData, which fills in the base price and wires the adapter, quantity
 * and button listeners. The choices live in selectKeys and selectTexts, which hold one slot per
 * spec group, with -1 and "" meaning nothing is chosen yet. makeDyKey turns a complete choice into
 * the key used to look up stock and price in goodsBean.getValues(), and passInput checks the
 * choice before any cart or buy action. Once show() has run, dismissing the popup restores the
 * window brightness and posts a ChoseParamsEvent with the final choice.
 */
package com.solnelix.bibo.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.ConfirmOrderActivity;
import com.solnelix.bibo.adapter.SizeParamsAdapter;
import com.solnelix.bibo.bean.GoodsSearchResultBean;
import com.solnelix.bibo.bean.GoodsSpecBean;
import com.solnelix.bibo.event.ChoseParamsEvent;
import com.solnelix.bibo.utils.GlideUtil;
import com.solnelix.bibo.utils.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectSizePop extends PopupWindow {
    private Activity activity;
    private RecyclerView sizeParams;
    private TextView reduceGoods;
    private TextView tvSizeLastPrice;
    private TextView addGoods;
    private TextView tvPrice;
    private TextView tvVipPrice;
    private TextView btnAddCard;
    private TextView tvCount;
    private EditText sizeInput;
    private LinearLayout btnBuy;
    private AddCartListener addCartListener;
    private TextView goodsTitle;
    private ImageView goodsCover;
    private GoodsSpecBean specBean;
    private GoodsSearchResultBean detailBean;
    private int goodsId;
    /**
     * Unit price for the current choice: the base price until every group matches a stock entry,
     * then that entry's price.
     */
    private int lastPrice;
    /**
     * Price multiplied by the quantity to get totalPrice; when a stock entry matches, it is set to
     * that entry's plain price, not a member price.
     */
    private int lastVipPrice;
    /**
     * One attribute id per spec group, in the same order as goodsBean.getSpecs(), with -1 for a
     * group that has nothing chosen yet.
     */
    private List<Integer> selectKeys = new ArrayList<>();
    /**
     * Always lastVipPrice times buyCount, so 3 items at 20 give 60; it is 0 while no matched
     * choice exists.
     */
    private int totalPrice = 0;
    private int buyCount = 1;
    /**
     * Stock of the matched combination, and 0 when no combination matches; passInput and the plus
     * button both check it.
     */
    private int stock = 0;
    /**
     * Display names of the chosen attributes, kept in the same slots as selectKeys; they are
     * joined into the text sent on dismiss.
     */
    private List<String> selectTexts = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    public SelectSizePop(final Activity activity, int goodsId, GoodsSearchResultBean detailBean, final GoodsSpecBean goodsBean) {
        this.specBean = goodsBean;
        this.goodsId = goodsId;
        this.detailBean = detailBean;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_selectsize, null);
        //设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //根据分辨率像素（dp）设置
        this.setHeight(UIUtil.dip2px(activity, 526));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        this.activity = activity;
        contentView.findViewById(R.id.iv_popClose).setOnClickListener(view -> {
            dismiss();
        });
        sizeParams = contentView.findViewById(R.id.rv_size_params);
        sizeParams.setNestedScrollingEnabled(false);
        reduceGoods = contentView.findViewById(R.id.btn_reduceGoods);
        tvSizeLastPrice = contentView.findViewById(R.id.tv_size_lastPrice);
        addGoods = contentView.findViewById(R.id.btn_addGoods);
        tvPrice = contentView.findViewById(R.id.tv_price);
        tvVipPrice = contentView.findViewById(R.id.tv_vipPrice);
        btnAddCard = contentView.findViewById(R.id.btn_addCart);
        sizeInput = contentView.findViewById(R.id.et_size_input);
        goodsTitle = contentView.findViewById(R.id.tv_goodstitle);
        btnBuy = contentView.findViewById(R.id.ll_buyNow);
        tvCount = contentView.findViewById(R.id.tv_count);
        goodsCover = contentView.findViewById(R.id.iv_goodsCover);
        // Must run after every findViewById above, because setData writes to those views straight
        // away.
        setData(detailBean, goodsBean);
    }

    public AddCartListener getAddCartListener() {
        return addCartListener;
    }

    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    private void setData(GoodsSearchResultBean detailBean, GoodsSpecBean goodsBean) {
        tvCount.setVisibility(View.GONE);
        goodsTitle.setText(detailBean.getGoods_name());
        lastPrice = detailBean.getPrice();
        lastVipPrice = detailBean.getMember_price();
        tvPrice.setText(String.valueOf(detailBean.getPrice()));
        tvVipPrice.setText(String.valueOf((detailBean.getMember_price()) + ")"));
        GlideUtil.showImg(detailBean.getCover_image(), goodsCover);
        tvSizeLastPrice.setText(totalPrice + "");
        // Recomputes the total on each edit, whether typed or set in code: "3" at a price of 20
        // gives 60, and empty or non-numeric text makes Integer.valueOf throw, so the quantity and
        // total both fall to 0.
        sizeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                try {
                    buyCount = Integer.valueOf(s.toString());
                    totalPrice = buyCount * lastVipPrice;
                    tvSizeLastPrice.setText(totalPrice + "");
                } catch (Exception e) {
                    buyCount = 0;
                    totalPrice = buyCount * lastVipPrice;
                    tvSizeLastPrice.setText(totalPrice + "");
                }
            }
        });
        // Fills one -1 or "" slot per spec group so that the adapter's parentPosition can index
        // these lists directly.
        for (int i = 0; i < goodsBean.getSpecs().size(); i++) {
            selectKeys.add(-1);
            selectTexts.add("");
        }
        SizeParamsAdapter adapter = new SizeParamsAdapter(goodsBean.getSpecs());
        sizeParams.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        sizeParams.setAdapter(adapter);
        // Each selection change resets the quantity to 1, and setText runs the watcher at once
        // with the old price; the branches below then reprice once the lookup is done.
        adapter.setSelectListener((parentPosition, selectedList) -> {
            buyCount = 1;
            sizeInput.setText(buyCount + "");
            GoodsSpecBean.SpecsBean specsBean = adapter.getData().get(parentPosition);
            if (selectedList.size() > 0) {
                // Only the first selected index in the group is used, so each group holds one
                // attribute.
                GoodsSpecBean.SpecsBean.AttrsBean attrsBean = specsBean.getAttrs().get(selectedList.get(0));
                selectKeys.set(parentPosition, attrsBean.getId());
                selectTexts.set(parentPosition, attrsBean.getName());
                // Empty while any group is still unselected, so the stock lookup only happens once
                // every group has a choice.
                String dykey = makeDyKey();
                if (!TextUtils.isEmpty(dykey)) {
                    // A complete choice with no entry in getValues() leaves stock at 0, so
                    // passInput rejects any cart or buy action for it.
                    GoodsSpecBean.StocksBean stocksBean = goodsBean.getValues().get(dykey);
                    if (stocksBean != null) {
                        lastPrice = stocksBean.getPrice();
                        lastVipPrice = stocksBean.getPrice();
                        tvPrice.setText(String.valueOf(lastPrice));
                        tvVipPrice.setText(String.valueOf(lastVipPrice + ")"));
                        tvCount.setVisibility(View.VISIBLE);
                        stock = stocksBean.getStock();
                        tvCount.setText("库存" + stocksBean.getStock() + "件");
                        // Recomputed here because the watcher above ran before lastVipPrice
                        // changed; at a stock price of 15 and quantity 1 this gives 15.
                        totalPrice = lastVipPrice * buyCount;
                        tvSizeLastPrice.setText(totalPrice + "");
                    } else {
                        //没有库存
                        tvCount.setVisibility(View.GONE);
                        stock = 0;
                    }
                } else {
                    // Some other group is still empty, so the base prices come back, the stock
                    // label is hidden and the total is 0.
                    lastPrice = detailBean.getPrice();
                    lastVipPrice = detailBean.getMember_price();
                    tvPrice.setText(String.valueOf(lastPrice));
                    tvVipPrice.setText(String.valueOf(lastVipPrice + ")"));
                    tvCount.setVisibility(View.GONE);
                    totalPrice = 0;
                    stock = 0;
                    tvSizeLastPrice.setText("0");
                }
            } else {
                // The group was cleared, so its slot goes back to -1 and the base prices are
                // shown; setting "0" runs the watcher, which makes buyCount and totalPrice 0.
                selectKeys.set(parentPosition, -1);
                selectTexts.set(parentPosition, "");
                lastPrice = detailBean.getPrice();
                lastVipPrice = detailBean.getMember_price();
                tvPrice.setText(String.valueOf(lastPrice));
                tvVipPrice.setText(String.valueOf(lastVipPrice + ")"));
                tvCount.setVisibility(View.GONE);
                sizeInput.setText("0");
            }
        });
        reduceGoods.setOnClickListener(v -> {
            // With false, passInput skips the at-least-1 check, so the quantity can go down to 0
            // but not below it.
            if (passInput(false)) {
                buyCount--;
                if (buyCount < 0) {
                    buyCount = 0;
                }
                sizeInput.setText(buyCount + "");
            }
        });
        addGoods.setOnClickListener(v -> {
            // Increments only while the count is below stock, so with a stock of 5 the count stops
            // at 5.
            if (passInput(false) && buyCount < stock) {
                buyCount++;
                sizeInput.setText(buyCount + "");
            }
        });
        btnAddCard.setOnClickListener(v -> {
            if (passInput(true) && addCartListener != null) {
                // Only the sorted attribute ids go to the listener, without the goodsId prefix,
                // for example "5,12".
                String ids = getAttrsId();
                addCartListener.add(goodsId, ids, buyCount);
            }
        });

        btnBuy.setOnClickListener(v -> {
            if (passInput(true)) {
                // Builds "goodsId:ids:count", so goodsId 7, choices 12 and 5, and quantity 3 give
                // "7:5,12:3" for ConfirmOrderActivity.
                String buydata = makeDyKey() + ":" + buyCount;
                ArrayList<String> buyList = new ArrayList<>();
                buyList.add(buydata);
                Intent intent = ConfirmOrderActivity.newIntent(activity, buyList);
                activity.startActivity(intent);
                dismiss();
            }
        });

    }

    private String getAttrsId() {
        // The ids are sorted on a copy, so the string does not depend on group order and
        // selectKeys itself stays in slot order; choices [12, 5] give "5,12".
        List<Integer> keys = new ArrayList<>(selectKeys);
        Collections.sort(keys);
        StringBuilder dykey = new StringBuilder();
        //有未选择的属性时返回空
        for (int one = 0; one < keys.size(); one++) {
            if (keys.get(one) == -1) {
                return "";
            }
            if (one == keys.size() - 1) {
                dykey.append(keys.get(one));
            } else {
                dykey.append(keys.get(one)).append(",");
            }
        }
        return dykey.toString();
    }

    //生成匹配key
    private String makeDyKey() {
        // Gives the same sorted id list as getAttrsId, prefixed with the goods id, for example
        // "7:5,12"; with zero spec groups the loop does not run and the result is "7:".
        List<Integer> keys = new ArrayList<>(selectKeys);
        Collections.sort(keys);
        StringBuilder dykey = new StringBuilder();
        //有未选择的属性时返回空
        for (int one = 0; one < keys.size(); one++) {
            if (keys.get(one) == -1) {
                return "";
            }
            if (one == keys.size() - 1) {
                dykey.append(keys.get(one));
            } else {
                dykey.append(keys.get(one)).append(",");
            }
        }
        return goodsId + ":" + dykey.toString();
    }

    /**
     * Runs the checks in order and shows a toast at the first failure: the count is at least 1
     * (only when isAddCart is true), every group has a choice, stock is above 0, and the count is
     * not above stock.
     */
    private boolean passInput(boolean isAddCart) {
        try {
            if (isAddCart) {
                int count = Integer.parseInt(sizeInput.getText().toString().trim());
                if (count <= 0) {
                    Toast.makeText(activity, "购买数量至少为1", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "购买数量至少为1", Toast.LENGTH_SHORT).show();
            return false;
        }

        for (int i = 0; i < selectKeys.size(); i++) {
            int key = selectKeys.get(i);
            if (key == -1) {
                // Names the first group that is still unselected, taken from the spec at the same
                // index.
                Toast.makeText(activity, "请选择" + specBean.getSpecs().get(i).getName(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (stock <= 0) {
            Toast.makeText(activity, "当前商品没有库存", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // Reads the text field rather than buyCount, so the quantity that is actually typed is
            // what gets compared with stock.
            int count = Integer.parseInt(sizeInput.getText().toString().trim());
            if (count > stock) {
                Toast.makeText(activity, "购买数量不能大于库存数量", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "购买数量不能大于库存数量", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public void show() {
        // The popup is anchored to the first child of the activity's content view.
        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        windowAlpha();
        // Replaced on every call to show(); it joins the non-empty names, so ["Red", "", "L"]
        // becomes "Red,L", and the key parts are "" if the choice is still incomplete.
        setOnDismissListener(() -> {
            windowNormal();
            StringBuilder tempText = new StringBuilder();
            for (int i = 0; i < selectTexts.size(); i++) {
                if (!TextUtils.isEmpty(selectTexts.get(i))) {
                    tempText.append(selectTexts.get(i)).append(",");
                }
            }
            String result = tempText.toString();
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
            EventBus.getDefault().post(new ChoseParamsEvent(makeDyKey(), getAttrsId(), buyCount, totalPrice,result));
        });
        // The window is already dimmed and the listener set before this early return, so a second
        // call to show() changes nothing visible.
        if (this.isShowing()) {
            return;
        }
        // Both branches place the popup at the bottom centre with no offset, and the branch for
        // older versions shows it only when a root view exists.
        if (Build.VERSION.SDK_INT >= 24) {//7.0 以上
            Rect rect = new Rect();
            rootView.getGlobalVisibleRect(rect);
            this.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (rootView != null) {
                this.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }


    /**
     * Dims the whole activity window to 70% while the popup is open; the dismiss listener set in
     * show() calls windowNormal to undo it.
     */
    private void windowAlpha() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    private void windowNormal() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the goods id, the sorted comma-separated attribute ids from getAttrsId, and the
     * quantity.
     */
    public interface AddCartListener {
        void add(int goodsId, String paramsId, int count);
    }
}
