package com.solnelix.bibo.bean;

/**
 * Points-trading total.
 */
public class TradingMoneyBean extends BaseBean {

    private String total;

    public String getTotal() {
        return total;
    }
}
