package com.solnelix.bibo.bean;

/**
 * HZ my-task row; status is one of the TYPE.HZ_TASK_TYPE codes.
 */
public class ZRBMyTaskInfoBean extends BaseBean {

    private String title;
    private String money;
    private String updtime;
    private int status;
    private String detail_url;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getUpdtime() {
        return updtime;
    }

    public int getStatus() {
        return status;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
