/*
 * Carries one string, home_ad_image, read and written by a plain getter and setter.
 */
package com.solnelix.bibo.bean;

public class BannerBean extends BaseBean {

    private String home_ad_image;

    public String getHome_ad_image() {
        return home_ad_image;
    }

    public void setHome_ad_image(String home_ad_image) {
        this.home_ad_image = home_ad_image;
    }
}
