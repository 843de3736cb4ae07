/*
 * A mutable holder filled through setters by whoever posts it; each field keeps its Java default
 * (null or false) until set, and nothing here checks that the store, city code and position agree
 * with one another.
 */
package app.zalletix.model.event;

/**
 * Posted when the member's store changed: the new store and the city phone code and position the
 * home page reloads with.
 */
public class PageRefreshEvent {

    private String storeId;
    private String storeName;
    private String cityPhoneCode;
    /**
     * The position is kept as text, exactly as handed over, and is not parsed or range-checked
     * here.
     */
    private String longitude;
    private String latitude;
    private boolean storeChanged;
    private String type;
    private boolean refresh;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The city phone code is text as well, so a leading zero in it is kept.
     */
    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setStoreChanged(boolean storeChanged) {
        this.storeChanged = storeChanged;
    }

    public String getType() {
        return type;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
