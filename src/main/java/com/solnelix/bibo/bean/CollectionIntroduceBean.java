/*
 * Holds the is_rob flag and an introduce text, named after the keys in the sample below; the
 * accessors store and return them unchanged.
 */
package com.solnelix.bibo.bean;

public class CollectionIntroduceBean extends BaseBean {

    /**
     * "is_rob": false,
     * "introduce": "
     */

    private boolean is_rob;
    private String introduce;

    public boolean isIs_rob() {
        return is_rob;
    }

    public void setIs_rob(boolean is_rob) {
        this.is_rob = is_rob;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
