package app.zalletix.model.event;

/**
 * Posted when the delivery address was changed: the address text and the city phone code and
 * position the home page reloads its store list with.
 */
public class AddressChangeEvent {

    private String address;
    private String cityPhoneCode;
    private String longitude;
    private String latitude;

    public AddressChangeEvent(String address, String cityPhoneCode, String longitude, String latitude) {
        this.address = address;
        this.cityPhoneCode = cityPhoneCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
