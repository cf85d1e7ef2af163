package com.solnelix.bibo.bean;

/**
 * Real-name data of GET /app/user_identity.
 */
public class IDCardInfoBean extends BaseBean {

    private String name;
    private String type;
    private String id_card;
    private String id_card_front;
    private String id_card_back;
    private String id_card_hold;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getId_card() {
        return id_card;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public String getId_card_hold() {
        return id_card_hold;
    }
}
