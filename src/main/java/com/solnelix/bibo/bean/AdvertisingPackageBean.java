package com.solnelix.bibo.bean;

/**
 * Ad package of GET /app/ad_pack.
 */
public class AdvertisingPackageBean extends BaseBean {

    private String id;
    private String name;
    private String icon;
    private boolean is_complete;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isIs_complete() {
        return is_complete;
    }
}
