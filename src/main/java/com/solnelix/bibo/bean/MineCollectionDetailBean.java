/*
 * Per-category content flags: a cate_id plus booleans for image, article, text, video and gif. The
 * sample above lists no is_gif key; the boolean defaults to false, so content without it reads as
 * false.
 */
package com.solnelix.bibo.bean;

/**
 *       "cate_id": 2,
 *      "is_article": true,
 *       "is_image": true,
 *       "is_text": true,
 *       "is_video": true
 */
public class MineCollectionDetailBean  extends BaseBean{

    /**
     * An int, so 0 is returned when no category id was set.
     */
    private int cate_id;
    private boolean is_image;
    private boolean is_article;
    private boolean is_text;
    private boolean is_video;
    private boolean is_gif;

    public boolean isIs_gif() {
        return is_gif;
    }

    public void setIs_gif(boolean is_gif) {
        this.is_gif = is_gif;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public boolean isIs_image() {
        return is_image;
    }

    public void setIs_image(boolean is_image) {
        this.is_image = is_image;
    }

    public boolean isIs_article() {
        return is_article;
    }

    public void setIs_article(boolean is_article) {
        this.is_article = is_article;
    }

    public boolean isIs_text() {
        return is_text;
    }

    public void setIs_text(boolean is_text) {
        this.is_text = is_text;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }
}
