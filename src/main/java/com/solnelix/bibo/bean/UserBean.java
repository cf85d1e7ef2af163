package com.solnelix.bibo.bean;

/**
 * Identity data CardPhotoActivity expects under the "IdCard" extra.
 */
public class UserBean extends BaseBean {

    private String idCard;
    private String name;

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }
}
