package com.solnelix.bibo.bean;

import java.util.List;

/**
 * One shop of GET /mall/shopping_cart with its goods.
 */
public class CartGoodsBean extends BaseBean {

    private ShopBean shop;
    private List<GoodsBean> goods;

    public ShopBean getShop() {
        return shop;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class ShopBean extends BaseBean {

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

    /**
     * A cart line; attr_ids like "5,12", attr_arr the attribute names, price the line total.
     */
    public static class GoodsBean extends BaseBean {

        private int id;
        private String name;
        private String attr_ids;
        private List<String> attr_arr;
        private int num;
        private String unit_price;
        private int price;
        private String cover_image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAttr_ids() {
            return attr_ids;
        }

        public List<String> getAttr_arr() {
            return attr_arr;
        }

        public int getNum() {
            return num;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public int getPrice() {
            return price;
        }

        public String getCover_image() {
            return cover_image;
        }
    }
}
