/*
 * Carries a location picked on a map: coordinates, address lines, province, city and district
 * codes and names, a current-city flag, the coordinates before editing, and a list of delivery
 * range points. Plain setters fill most fields. The delivery range is built instead by the
 * setLatLngs overloads, which take a DeliveryTypeBean or a SpeedinessBean, pull its city delivery
 * list and pass it to one private builder. That builder turns the locations of the first area into
 * APointLatLng points, and each call replaces the previous range, so the last setLatLngs call
 * wins.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：选中的位置及其省市区，编辑前的位置，以及可配送范围的各个点。
 */
public class MapInfoBean implements Serializable {

    private double latitude;
    private double longitude;
    private String locationAddress;
    private String locationDetailAddress;
    private String provinceCode;
    private String province;
    private String cityCode;
    private String currentCity;
    /**
     * The accessors drop the "is" prefix (setCurrentCity(boolean)): the located city is the one
     * being edited.
     */
    private boolean isCurrentCity;
    private String regionCode;
    private String selectedRegionName;
    private double editingLatitude;
    private double editingLongitude;
    /**
     * Written only by the private builder and by setaPointLatLngs, and either one replaces the
     * whole list. getaPointLatLngs returns this list itself, so changes a caller makes to it
     * change this bean's range.
     */
    private List<APointLatLng> aPointLatLngs;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    /**
     * Chosen over setCurrentCity(String) by argument type: passing a boolean sets the flag and
     * passing text sets the city name. setCurrentCity(null) resolves to the String overload,
     * because a primitive boolean cannot take null.
     */
    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    /**
     * The delivery range becomes the points of the first city delivery area; null or no area
     * leaves no range.
     */
    public void setLatLngs(DeliveryTypeBean delivery) {
        setLatLngs(delivery == null ? null : delivery.getCityDeliveryList());
    }

    /**
     * Works like the DeliveryTypeBean overload but takes the city delivery list from a
     * SpeedinessBean; a null argument clears the range.
     */
    public void setLatLngs(SpeedinessBean speediness) {
        setLatLngs(speediness == null ? null : speediness.getCityDeliveryList());
    }

    private void setLatLngs(List<CityDeliveryBean> areas) {
        // Cleared first so that a call with no usable area leaves no range instead of keeping the
        // previous one.
        aPointLatLngs = null;
        // Only the first area counts: with two areas of 3 and 5 locations, the range gets 3
        // points. A non-null but empty location list skips this return and leaves an empty list,
        // not null.
        if (areas == null || areas.isEmpty() || areas.get(0).getDeliveryAreaLocationList() == null) {
            return;
        }
        aPointLatLngs = new ArrayList<>();
        for (CityDeliveryBean.DeliveryAreaLocation location : areas.get(0).getDeliveryAreaLocationList()) {
            aPointLatLngs.add(new APointLatLng(NumberUtil.toDouble(location.getLatitude()), NumberUtil.toDouble(location.getLongitude())));
        }
    }

    /**
     * 配送范围的一个点
     */
    public static class APointLatLng implements Serializable {

        /**
         * APointLatLng is Serializable because MapInfoBean is and holds a list of them; a
         * non-serializable element would make Java serialization of the whole bean throw
         * NotSerializableException.
         */
        private double latitude;
        private double longitude;

        public APointLatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
