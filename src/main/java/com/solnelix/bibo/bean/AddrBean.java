package com.solnelix.bibo.bean;

/**
 * Row of the address and entrust demo lists.
 */
public class AddrBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }
}
