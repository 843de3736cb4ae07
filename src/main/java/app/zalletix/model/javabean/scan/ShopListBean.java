/*
 * Holds a nearby-store list along with the place it was looked up for: a selected address,
 * province, city and region names and codes, a city area code, and the stores as ShopItem entries.
 * Every field is a plain value read and written by its own getter and setter, with no checks or
 * conversions. toString quotes each text field and prints the store list through ArrayList's own
 * toString.
 */
package app.zalletix.model.javabean.scan;

import java.util.ArrayList;

/***
 * 附近门店列表
 */

public class ShopListBean {
    /**
     * selectedAddress(选中地址)
     * provinceName(省名称)
     * provinceCode(省代码)
     * cityName(市名称)
     * cityPhoneCode(市加号区号)
     * regionName(区名称)
     * regionCode(区代码)
     * storeList(门店列表 ShopItem)
     * */

    private ArrayList<ShopItem> storeList;
    /**
     * The address and area fields are independent strings; nothing here keeps a region code in
     * step with its province or city.
     */
    private String selectedAddress;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    /**
     * Because the area code is held as text, leading zeros or a plus sign are kept exactly as
     * received.
     */
    private String cityPhoneCode;
    private String regionName;
    private String regionCode;

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean; it is null until setStoreList runs.
     */
    public ArrayList<ShopItem> getStoreList() {
        return storeList;
    }


    /**
     * Keeps the caller's list by reference, so later edits to that list also change this bean.
     */
    public void setStoreList(ArrayList<ShopItem> storeList) {
        this.storeList = storeList;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so an unset one prints as 'null' and an empty
        // one as ''.
        return "ShopListBean{" +
                "storeList=" + storeList +
                ", selectedAddress='" + selectedAddress + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityPhoneCode='" + cityPhoneCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                '}';
    }
}
