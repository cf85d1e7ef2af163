package com.solnelix.bibo.bean;

import java.util.List;

/**
 * Customer-service contacts: the QQ numbers.
 */
public class CustomerServiceBean extends BaseBean {

    private List<String> qq;

    public List<String> getQq() {
        return qq;
    }
}
