package com.solnelix.bibo.event;

/**
 * The order note typed for one shop in ConfirmOrderGoodsAdapter.
 */
public class SubmitOrderMessageEvent {
    private String message;
    private int shopId;

    public SubmitOrderMessageEvent(String message, int shopId) {
        this.message = message;
        this.shopId = shopId;
    }

    public String getMessage() {
        return message;
    }

    public int getShopId() {
        return shopId;
    }
}
