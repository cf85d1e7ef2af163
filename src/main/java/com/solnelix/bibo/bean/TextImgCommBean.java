package com.solnelix.bibo.bean;

/**
 * A spec chip: its text and an optional image.
 */
public class TextImgCommBean extends BaseBean {

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
