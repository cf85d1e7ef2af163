/*
 * Holds an add-image flag, false until set, and a url string; both are stored and returned with no
 * checks.
 */
package com.solnelix.bibo.bean;

public class AddImageBean extends BaseBean {

    private boolean addImage = false;
    private String url;

    public boolean isAddImage() {
        return addImage;
    }

    public void setAddImage(boolean addImage) {
        this.addImage = addImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
