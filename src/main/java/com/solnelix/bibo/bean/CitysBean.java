package com.solnelix.bibo.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;
import java.util.Map;

/**
 * Regions of GET /app/area: provinces, and cities and areas grouped under any key.
 */
public class CitysBean extends BaseBean {

    private List<DataBean> provinces;
    private Map<String, List<DataBean>> citys;
    private Map<String, List<DataBean>> areas;

    public List<DataBean> getProvinces() {
        return provinces;
    }

    public Map<String, List<DataBean>> getCitys() {
        return citys;
    }

    public Map<String, List<DataBean>> getAreas() {
        return areas;
    }

    /**
     * A province, city or area; pid is the id of the level above.
     */
    public static class DataBean extends BaseBean implements IPickerViewData {

        private int id;
        private int pid;
        private String name;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        /**
         * The text the address picker shows.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
