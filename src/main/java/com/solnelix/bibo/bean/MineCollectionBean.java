package com.solnelix.bibo.bean;

/**
 * Row of GET /app/user_collect_task.
 */
public class MineCollectionBean extends BaseBean {

    private int id;
    private String title;
    private String create_time;
    private String commission;
    private String status_text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCommission() {
        return commission;
    }

    public String getStatus_text() {
        return status_text;
    }
}
