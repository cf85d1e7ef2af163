package com.solnelix.bibo.bean;

/**
 * Address of a third-party task page.
 */
public class GGLMUrlBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
