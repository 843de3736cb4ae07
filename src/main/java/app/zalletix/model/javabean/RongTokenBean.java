/*
 * Read-only: every field is text with only a getter, so the values come from deserialization, and
 * a missing key leaves null.
 */
package app.zalletix.model.javabean;

/**
 * 即时通讯的连接信息
 */
public class RongTokenBean {

    private String customerIMToken;
    private String customerIMKey;
    private String domain;
    private String appId;
    private String appKey;

    public String getCustomerIMToken() {
        return customerIMToken;
    }

    public String getCustomerIMKey() {
        return customerIMKey;
    }

    public String getDomain() {
        return domain;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
