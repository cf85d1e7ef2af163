package com.solnelix.bibo.bean;

import java.util.List;
import java.util.Map;

/**
 * Specification matrix of GET /mall/goods_spec. values is keyed by
 * "goodsId:attrIds", the attribute ids sorted ascending and joined by commas, e.g. "7:5,12".
 */
public class GoodsSpecBean extends BaseBean {

    private List<SpecsBean> specs;
    private Map<String, StocksBean> values;

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public Map<String, StocksBean> getValues() {
        return values;
    }

    public static class SpecsBean extends BaseBean {

        private String name;
        private List<AttrsBean> attrs;

        public String getName() {
            return name;
        }

        public List<AttrsBean> getAttrs() {
            return attrs;
        }

        public static class AttrsBean extends BaseBean {

            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }

    public static class StocksBean extends BaseBean {

        private int price;
        private int stock;

        public int getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }
    }
}
