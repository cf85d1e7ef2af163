package com.solnelix.bibo.bean;

/**
 * A label chip of GetTaskCollectionInfoActivity.
 */
public class CollectionTipBean extends BaseBean {

    private String lable;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
