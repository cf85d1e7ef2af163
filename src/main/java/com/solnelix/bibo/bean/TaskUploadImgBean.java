package com.solnelix.bibo.bean;

/**
 * Reply of a task image upload.
 */
public class TaskUploadImgBean extends BaseBean {

    private String img_id;

    public String getImg_id() {
        return img_id;
    }
}
