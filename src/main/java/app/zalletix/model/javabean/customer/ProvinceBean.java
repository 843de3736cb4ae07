/*
 * Groups one province's numeric id, code and name with the list of its cities, all read-only
 * through getters.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其城市
 */
public class ProvinceBean implements Serializable {

    private int provinceId;
    private String provinceCode;
    private String provinceName;
    /**
     * Serializing a ProvinceBean also writes this list and every CityBean in it, so all of them
     * must be serializable for that to succeed.
     */
    private List<CityBean> cityList;

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
