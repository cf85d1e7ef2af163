package com.solnelix.bibo.bean;

/**
 * Mall category of GET /mall/goods_cate.
 */
public class MallClassifyBean extends BaseBean {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
