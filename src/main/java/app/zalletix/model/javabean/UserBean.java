/*
 * Holds the signed-in user's identity, tokens, business and store, guider and chosen city as plain
 * fields. The only logic is toInt, which both numeric getters share, so a caller comparing ids
 * never gets a parse exception.
 */
package app.zalletix.model.javabean;

/**
 * The signed-in customer as the server returns it at login, and as AppSession keeps it. Every
 * field is text and null means "not set": AppSession.saveUser copies only the fields that are set,
 * so a bean holding just the new token or the new store updates those and keeps the rest. The two
 * ids compared as numbers (customerId, guiderId) have int getters that read an empty value as 0.
 */
public class UserBean {

    private String customerId;
    private String customerName;
    private String customerRealName;
    private String customerLogo;
    private String name;
    private String userNick;
    private String mobile;
    /**
     * Kept in memory only; the saved session never holds the password.
     */
    private transient String password;

    /**
     * TBaoAuthUtil.startAuth treats a bean whose userToken is empty as a failed login and never
     * saves it.
     */
    private String userToken;
    private String userSecret;
    private String refreshToken;

    private String businessId;
    private String businessName;
    private String businessLogo;
    private String storeId;
    private String storeName;

    private String guiderId;
    private String guiderNick;
    private String guiderAlias;
    private String guiderLogo;
    private String guiderBack;

    /**
     * selectedCityPhoneCode, selectedLatitude and selectedLongitude have getters only, so they are
     * filled by deserialization; the position stays text, as it does in the events.
     */
    private String currentCity;
    private String selectedCityPhoneCode;
    private String selectedLatitude;
    private String selectedLongitude;

    /**
     * Turns an id string into an int: null, empty or blank gives 0, surrounding spaces are
     * trimmed, and anything Integer.parseInt rejects also gives 0. For example " 42 " gives 42,
     * "abc" gives 0, and "3000000000", which is beyond int range, gives 0.
     */
    private static int toInt(String value) {
        // Checked before parsing, so the common unset case returns without an exception being
        // thrown and caught.
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Because the error is swallowed, a malformed id reads the same as no id, and
            // getGuiderId treats it as no guider bound.
            return 0;
        }
    }

    /**
     * 0 stands for unset, blank or unparsable alike.
     */
    public int getCustomerId() {
        return toInt(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerRealName() {
        return customerRealName;
    }

    public void setCustomerRealName(String customerRealName) {
        this.customerRealName = customerRealName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * TBaoAuthUtil.startAuth fills mobile from the typed login number when the server leaves it
     * empty.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Because the field is transient, Java serialization and Gson's default settings skip it, so
     * it must be set again after a bean is restored.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getStoreId() {
        return storeId;
    }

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
     * Read as a number for the login check: TBaoAuthUtil.startAuth picks STATE_READY only when the
     * session user's value is above 0, so an empty, "0" or negative guiderId leads to the
     * guider-code screen.
     */
    public int getGuiderId() {
        return toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getSelectedCityPhoneCode() {
        return selectedCityPhoneCode;
    }

    public String getSelectedLatitude() {
        return selectedLatitude;
    }

    public String getSelectedLongitude() {
        return selectedLongitude;
    }
}
