package com.solnelix.bibo.bean;

import java.util.List;

/**
 * Goods of GET /mall/goods, as a list item and as the detail; detailed_content is HTML
 * and evaluation may be null.
 */
public class GoodsSearchResultBean extends BaseBean {

    private int id;
    private String goods_name;
    private String cover_image;
    private int price;
    private int member_price;
    private String sales_count;
    private String province_name;
    private String city_name;
    private String shop_name;
    private String icon;
    private List<String> album;
    private List<ParamsBean> params;
    private String detailed_content;
    private EvaluationBean evaluation;

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getPrice() {
        return price;
    }

    public int getMember_price() {
        return member_price;
    }

    public String getSales_count() {
        return sales_count;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getAlbum() {
        return album;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public String getDetailed_content() {
        return detailed_content;
    }

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public static class ParamsBean extends BaseBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class EvaluationBean extends BaseBean {

        private int level;
        private String nickname;
        private String avatar;
        private String create_time;
        private String content;

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
