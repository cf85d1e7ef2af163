/*
 * Carries a single is_complete flag, which is false when never set.
 */
package com.solnelix.bibo.bean;

public class TradingResultBean extends BaseBean {

    /**
     * is_complete : true
     */

    private boolean is_complete;

    public boolean isIs_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }

}
