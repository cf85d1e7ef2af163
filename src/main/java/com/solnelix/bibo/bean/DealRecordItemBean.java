package com.solnelix.bibo.bean;

/**
 * Points deal record row; type 1 is a purchase.
 */
public class DealRecordItemBean extends BaseBean {

    private int type;
    private String nickname;
    private String user_id;
    private String create_time;
    private String amount;

    public int getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }
}
