/*
 * Holds the result of choosing product options: the dyKey, attribute ids, quantity, total price
 * and size text. All are set by the constructor and can be changed through setters.
 */
package com.solnelix.bibo.event;

public class ChoseParamsEvent {
    public String getDyKey() {
        return dyKey;
    }

    public void setDyKey(String dyKey) {
        this.dyKey = dyKey;
    }

    private String dyKey;
    private int count;
    private String attrIds;
    private int totalPrice;
    private String sizeText;

    /**
     * The argument order differs from the field order: attrIds comes before count, so positional
     * calls must pass the string second and the quantity third.
     */
    public ChoseParamsEvent(String dyKey, String attrIds, int count, int totalPrice, String sizeText) {
        this.dyKey = dyKey;
        this.count = count;
        this.attrIds = attrIds;
        this.totalPrice = totalPrice;
        this.sizeText = sizeText;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }
}
