package com.solnelix.bibo.bean;

/**
 * HZ task row; review is in days.
 */
public class ZRBTaskInfoBean extends BaseBean {

    private String title;
    private String count;
    private String money;
    private String review;
    private String detail_url;

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public String getReview() {
        return review;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
