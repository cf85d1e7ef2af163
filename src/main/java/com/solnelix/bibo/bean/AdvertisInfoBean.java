package com.solnelix.bibo.bean;

/**
 * Ad task of GET /app/ad: type "1" is an article (detail is HTML), otherwise a video; time in seconds.
 */
public class AdvertisInfoBean extends BaseBean {

    private String type;
    private String name;
    private String author;
    private String create_time;
    private String url;
    private String button_text;
    private String detail;
    private String video_url;
    private int time;
    private String commission;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUrl() {
        return url;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getDetail() {
        return detail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getTime() {
        return time;
    }

    public String getCommission() {
        return commission;
    }
}
