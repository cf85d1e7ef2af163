package com.solnelix.bibo.bean;

/**
 * Collection-task category.
 */
public class CollectionClassifyBean extends BaseBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
