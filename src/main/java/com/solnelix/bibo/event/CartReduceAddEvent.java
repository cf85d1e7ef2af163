/*
 * Describes one quantity change for a cart entry. add is true for an increase and false for a
 * decrease, and the event also carries the goods id with its attribute id string.
 */
package com.solnelix.bibo.event;

public class CartReduceAddEvent {
    private boolean add = true;
    private int goodsId;
    private String attrIds;
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public CartReduceAddEvent(boolean add, int goodsId, String attrIds) {
        this.add = add;
        this.goodsId = goodsId;
        this.attrIds = attrIds;
    }
}
