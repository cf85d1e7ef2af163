/*
 * Withdrawal permission flag plus an explain text; the flag defaults to false, so withdrawal reads
 * as not allowed until it is set true.
 */
package com.solnelix.bibo.bean;

public class UserWithDrawStatusBean extends BaseBean {

    /**
     * is_allow_withdraw : false
     * "explain": "提现的说明内容"
     */

    private String explain;
    private boolean is_allow_withdraw;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public boolean isIs_allow_withdraw() {
        return is_allow_withdraw;
    }

    public void setIs_allow_withdraw(boolean is_allow_withdraw) {
        this.is_allow_withdraw = is_allow_withdraw;
    }
}
