package com.solnelix.bibo.bean;

/**
 * Daily task (GET /app/daily_task); content is HTML.
 */
public class DayTaskBean extends BaseBean {

    private String id;
    private String image;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
