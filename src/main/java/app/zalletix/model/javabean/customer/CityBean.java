/*
 * Serializable with a nested region list, so for the whole object to serialize, RegionBean and the
 * list's class must be Serializable too; a missing regionList stays null rather than empty.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 城市及其区县
 */
public class CityBean implements Serializable {

    private int cityId;
    private String cityCode;
    private String cityName;
    /**
     * The phone area code is text, so leading zeros are kept.
     */
    private String phoneAreaCode;
    private List<RegionBean> regionList;

    public int getCityId() {
        return cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }
}
