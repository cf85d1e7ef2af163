package com.solnelix.bibo.bean;

import java.util.List;

/**
 * Order summary of GET /mall/order_confirm, per shop.
 */
public class ConfirmOrderBean extends BaseBean {

    private List<DetailsBean> details;
    private String origin_price;
    private String discount_price;
    private String real_price;
    private int num;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public int getNum() {
        return num;
    }

    public static class DetailsBean extends BaseBean {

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

        public static class GoodsBean extends BaseBean {

            private String name;
            private List<String> attr_arr;
            private int num;
            private String unit_price;
            private String cover_image;

            public String getName() {
                return name;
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

            public String getCover_image() {
                return cover_image;
            }
        }
    }
}
