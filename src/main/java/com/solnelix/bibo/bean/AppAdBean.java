package com.solnelix.bibo.bean;

/**
 * Advertising image of GET /app/app_ad.
 */
public class AppAdBean extends BaseBean {

    private String image;

    public String getImage() {
        return image;
    }
}
