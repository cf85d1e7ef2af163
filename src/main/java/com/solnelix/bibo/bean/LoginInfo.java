package com.solnelix.bibo.bean;

/**
 * Reply of PUT /app/login; WMApplication keeps it as JSON in the preferences.
 */
public class LoginInfo extends BaseBean {

    private String token;
    private String user_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
