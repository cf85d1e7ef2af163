package com.solnelix.bibo.bean;

/**
 * Points-trading order row of GET /app/currency_trading; type 1 is a purchase.
 */
public class CurrencyTradingBean extends BaseBean {

    private String id;
    private int type;
    private String amount;
    private String avatar;
    private String nickname;
    private String userId;
    private String create_time;
    private boolean show_upload;
    private boolean show_confirm;
    private boolean show_cancel;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isShow_upload() {
        return show_upload;
    }

    public boolean isShow_confirm() {
        return show_confirm;
    }

    public boolean isShow_cancel() {
        return show_cancel;
    }
}
