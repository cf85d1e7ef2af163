package com.solnelix.bibo.bean;

/**
 * Part-time task user authorisation.
 */
public class JZMUserAuthBean extends BaseBean {

    private String auth_id;

    public String getAuth_id() {
        return auth_id;
    }
}
