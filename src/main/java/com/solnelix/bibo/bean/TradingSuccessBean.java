/*
 * Details of a completed trade: a float amount, an avatar and a nickname for each of the creating
 * and trading sides, and a date. The date stays a plain String with no parsing or format check.
 */
package com.solnelix.bibo.bean;

public class TradingSuccessBean extends BaseBean {

    /**
     * amount : 2.0
     * date : 2023-08-08
     */

    private float amount;
    private String create_avatar;
    private String create_nickname;
    private String trading_avatar;
    private String trading_nickname;
    private String date;

    /**
     * A float, so the sample amount 2.0 is exact, but values such as 0.1 are stored only
     * approximately.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCreate_avatar() {
        return create_avatar;
    }

    public void setCreate_avatar(String create_avatar) {
        this.create_avatar = create_avatar;
    }

    public String getCreate_nickname() {
        return create_nickname;
    }

    public void setCreate_nickname(String create_nickname) {
        this.create_nickname = create_nickname;
    }

    public String getTrading_avatar() {
        return trading_avatar;
    }

    public void setTrading_avatar(String trading_avatar) {
        this.trading_avatar = trading_avatar;
    }

    public String getTrading_nickname() {
        return trading_nickname;
    }

    public void setTrading_nickname(String trading_nickname) {
        this.trading_nickname = trading_nickname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
