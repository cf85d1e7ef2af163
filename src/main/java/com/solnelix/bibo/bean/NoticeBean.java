package com.solnelix.bibo.bean;

/**
 * System notice (GET /app/system_notice); content is HTML.
 */
public class NoticeBean extends BaseBean {

    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
