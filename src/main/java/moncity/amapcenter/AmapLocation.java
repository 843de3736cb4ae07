package moncity.amapcenter;

import com.amap.api.location.AMapLocation;

/**
 * A located position as the app uses it: coordinates, city name, the city's administrative code
 * and its telephone area code.
 */
public class AmapLocation {

    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;
    private String cityPhoneCode;

    /**
     * Takes the values of an AMap location fix. AMap calls the area code "cityCode" and the
     * administrative code "adCode".
     */
    public AmapLocation(AMapLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.city = location.getCity();
        this.cityCode = location.getAdCode();
        this.cityPhoneCode = location.getCityCode();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }
}
