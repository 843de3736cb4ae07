/*
 * Describes one offline activity the customer signed up for: where and when it takes place, an
 * entry code with its QR code and barcode image links, and status fields. It implements
 * Serializable, so it can pass through Java serialization, and every field is read-only.
 */
package app.zalletix.model.javabean.offlineActivities;

import java.io.Serializable;

/**
 * 报名的线下活动
 */
public class OffLineActivityBean implements Serializable {

    private String activityDetailId;
    private String title;
    private String picUrl;
    private String address;
    private String startTime;
    private String code;
    private String qrCodeUrl;
    private String barCodeUrl;
    /**
     * The activity status is an int, while the code's status arrives as a string together with its
     * ready-made display label.
     */
    private int status;
    private String codeStatus;
    private String codeStatusName;

    public String getActivityDetailId() {
        return activityDetailId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCode() {
        return code;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public String getCodeStatusName() {
        return codeStatusName;
    }
}
