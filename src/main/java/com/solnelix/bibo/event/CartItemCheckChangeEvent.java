/*
 * Carries one cart item's check-state change: whether the item is now checked, the goods bean it
 * refers to, and the deleteKey and buyKey strings that go with it.
 */
package com.solnelix.bibo.event;

import com.solnelix.bibo.bean.CartGoodsBean;

public class CartItemCheckChangeEvent {
    private boolean isChecked = false;

    /**
     * The empty-string defaults are always replaced by the single constructor, so a caller passing
     * null leaves these fields null.
     */
    private String deleteKey = "";
    private String buyKey = "";

    public CartGoodsBean.GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(CartGoodsBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    private CartGoodsBean.GoodsBean goodsBean;

    public CartItemCheckChangeEvent(boolean checked, CartGoodsBean.GoodsBean goodsBean, String deleteKey, String buyKey) {
        isChecked = checked;
        this.goodsBean = goodsBean;
        this.deleteKey = deleteKey;
        this.buyKey = buyKey;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDeleteKey() {
        return deleteKey;
    }

    public void setDeleteKey(String deleteKey) {
        this.deleteKey = deleteKey;
    }

    public String getBuyKey() {
        return buyKey;
    }

    public void setBuyKey(String buyKey) {
        this.buyKey = buyKey;
    }
}
