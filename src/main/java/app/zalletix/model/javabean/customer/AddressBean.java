/*
 * Carries one delivery address as plain data: receiver, province, city and region names and codes,
 * detail text, coordinates, a default flag and identity-card fields. Most values are stored as
 * Strings as given, but a few getters convert on read through NumberUtil, so latitude and
 * longitude come back as double and the cross-border flag as int. compareTo orders addresses by
 * their default flag alone, which lets a sort place the default address first.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

/**
 * Comparable looks only at isDefault, so two addresses with the same flag compare as equal even
 * when every other field differs.
 */
public class AddressBean implements Serializable, Comparable<AddressBean> {
    /**
     * 地址id
     */
    private String deliveryId;
    /**
     * 收货人姓名
     */

    private String receiverName;
    /**
     * 电话
     */
    private String receiverMobile;
    /**
     * 省
     */
    private String provinceName;
    /**
     * Kept next to provinceName but set on its own, and nothing here checks that the code and the
     * name match.
     */
    private String provinceCode;
    /**
     * 市
     */
    private String cityName;
    /**
     * 城市编号
     */
    private String cityCode;
    /**
     * 区域
     */
    private String regionName;
    /**
     * 区域编号
     */
    private String regionCode;
    /**
     * 详细地址
     */
    private String detailAdress;
    /**
     * 是否是默认地址
     */
    private String isDefault;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 定位地址
     */
    private String locationAdress;

    /**
     * 是否选中
     */
    private int isSelected;

    /**
     * 是否启用跨境电商
     */
    private String isCrossBorderBusiness;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 身份证号
     */
    private String cardNo;
    /**
     * 身份证正面照
     */
    private String cardPositivePic;
    /**
     * 身份证反面照
     */
    private String cardNativePic;

    /**
     * Stored as text and returned as set; like addressType below, it is left out of toString.
     */
    private String inRange;

    private String addressType;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getInRange() {
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }

    /**
     * isSelected is already an int and is kept as set with no range check, so unlike the String
     * flags no parsing happens on read.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public double getLatitude() {
        return NumberUtil.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return NumberUtil.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * The setter takes a String but this getter parses it to int on each call, so callers get a
     * number to compare against.
     */
    public int getIsCrossBorderBusiness() {
        return NumberUtil.toInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    @Override
    public int compareTo(AddressBean another) {
        // Subtracts this object's parsed flag from the other's, reversing natural order: with this
        // isDefault "1" and another "0" the result is 0 - 1 = -1, so this address sorts first,
        // while both "1" gives 0 and keeps them tied.
        return NumberUtil.toInt(another.isDefault) - NumberUtil.toInt(isDefault);
    }

    @Override
    public String toString() {
        // Omits inRange and addressType, and prints latitude and longitude as their stored
        // strings.
        return "AddressBean{" +
                "deliveryId='" + deliveryId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", detailAdress='" + detailAdress + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationAdress='" + locationAdress + '\'' +
                ", isCrossBorderBusiness='" + isCrossBorderBusiness + '\'' +
                ", realName='" + realName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardPositivePic='" + cardPositivePic + '\'' +
                ", cardNativePic='" + cardNativePic + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
