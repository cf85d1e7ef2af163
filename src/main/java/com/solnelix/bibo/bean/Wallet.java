/*
 * Wallet balances, each kept as a String rather than a number, so any arithmetic needs the values
 * parsed first.
 */
package com.solnelix.bibo.bean;

public class Wallet extends BaseBean {

    public String getUnissued() {
        return unissued;
    }

    public void setUnissued(String unissued) {
        this.unissued = unissued;
    }

    public String getWithdrawed() {
        return withdrawed;
    }

    public void setWithdrawed(String withdrawed) {
        this.withdrawed = withdrawed;
    }

    public String getTotal() {
        return total;
    }

    public String getCommission() {
        return commission;
    }

    public String getAd() {
        return ad;
    }

    /**
     * ad, bounty, total, commission, freeze and withdraw have getters but no setters, so this
     * class never writes them; each reads null unless filled by other means such as reflection.
     */
    private String ad;

    private String bounty;//赏金
    private String total;
    private String commission; //佣金

    private String freeze;
    private String withdraw;
    /**
     * unissued : 0
     * freeze : 0.0
     * withdrawed : 0.0
     */

    private String unissued; // 未发放
    private String withdrawed; // 提现

    public String getBounty() {
        return bounty;
    }



    public String getWithdraw() {
        return withdraw;
    }


    public String getFreeze() {
        return freeze;
    }


}
