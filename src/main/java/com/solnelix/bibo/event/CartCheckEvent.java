package com.solnelix.bibo.event;

/**
 * Posted by CartGoodsAdapter when a shop group is checked or unchecked; MallCartFragment sets its
 * "check all" box from it.
 */
public class CartCheckEvent {
    private boolean check;

    public CartCheckEvent(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
