package com.sylarix.rongcloud.bean;

/**
 * The guider's details carried as JSON in a RongCloud UserInfo's extra field.
 */
public class GuiderExtraInfoForRc {

    private String guiderId;
    private String guiderNick;
    private String guiderAlias;
    private String businessName;
    private String storeId;

    public String getGuiderId() {
        return guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getStoreId() {
        return storeId;
    }
}
