/*
 * Holds a coupon listing as plain data: one object carries the expired and available coupon lists
 * plus summary values, and each list entry is a CouponItemBean holding one coupon's fields. Every
 * value except the two lists is kept as a String exactly as set, so any numeric or flag meaning is
 * left to callers to parse. Nothing here validates, defaults or computes anything. Fields stay
 * null until their setters run, and both types implement Serializable so instances can be passed
 * whole between components.
 */
package app.zalletix.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 优惠券
 */

public class NewCouponBean implements Serializable {

    private List<CouponItemBean> expireCouponList;//过期优惠券
    private List<CouponItemBean> availableCouponList;//可用优惠券

    /**
     * Stored as text rather than boolean, and this class never interprets it, so whatever string
     * was set is what the getter returns and what toString prints.
     */
    private String isHasRegisterCoupon;
    private String incrementCouponTotal;
    /**
     * Kept as a String beside expireCouponList, and nothing here keeps it equal to that list's
     * size, so the two can differ when set separately.
     */
    private String expireCouponNum;
    private String advisementPic;
    private String expireTotal;

    /**
     * Text, like the other totals here, and no arithmetic is done on it, so a caller needing a
     * number must parse it and deal with null or non-numeric values itself.
     */
    private String total;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean; the result is null if the setter never ran.
     */
    public List<CouponItemBean> getExpireCouponList() {
        return expireCouponList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list stay visible through
     * this bean.
     */
    public void setExpireCouponList(List<CouponItemBean> expireCouponList) {
        this.expireCouponList = expireCouponList;
    }

    public List<CouponItemBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<CouponItemBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public String getIsHasRegisterCoupon() {
        return isHasRegisterCoupon;
    }

    public void setIsHasRegisterCoupon(String isHasRegisterCoupon) {
        this.isHasRegisterCoupon = isHasRegisterCoupon;
    }

    public String getIncrementCouponTotal() {
        return incrementCouponTotal;
    }

    public void setIncrementCouponTotal(String incrementCouponTotal) {
        this.incrementCouponTotal = incrementCouponTotal;
    }

    public String getExpireCouponNum() {
        return expireCouponNum;
    }

    public void setExpireCouponNum(String expireCouponNum) {
        this.expireCouponNum = expireCouponNum;
    }

    public String getAdvisementPic() {
        return advisementPic;
    }

    public void setAdvisementPic(String advisementPic) {
        this.advisementPic = advisementPic;
    }

    public String getExpireTotal() {
        return expireTotal;
    }

    public void setExpireTotal(String expireTotal) {
        this.expireTotal = expireTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, and each list prints through
        // List.toString, which calls every CouponItemBean.toString, so one call can produce a long
        // string with all coupon details.
        return "NewCouponBean{" +
                "expireCouponList=" + expireCouponList +
                ", availableCouponList=" + availableCouponList +
                ", isHasRegisterCoupon='" + isHasRegisterCoupon + '\'' +
                ", incrementCouponTotal='" + incrementCouponTotal + '\'' +
                ", expireCouponNum='" + expireCouponNum + '\'' +
                ", advisementPic='" + advisementPic + '\'' +
                ", expireTotal='" + expireTotal + '\'' +
                ", total='" + total + '\'' +
                '}';
    }

    /**
     * Declared as an inner (non-static) class, so each instance is bound to an enclosing
     * NewCouponBean and, outside that class, must be created through an existing outer instance,
     * as in outer.new CouponItemBean(); because it is Serializable, that enclosing instance is
     * part of its serialized form.
     */
    public class CouponItemBean implements Serializable {
        /**
         * Every coupon field, including value, times and counters, is held as a String and
         * returned unchanged, and no format for amounts or times is enforced here.
         */
        private String couponName;
        private String couponValue;
        private String recordId;
        private String couponCode;
        /**
         * startTime and endTime are independent strings, and nothing checks that they parse as
         * dates or that start comes before end.
         */
        private String startTime;
        private String endTime;
        private String storeLimitTips;
        private String useRangeTips;
        private String applicableCategory;

        private String status;
        private String backPic;
        private String qrCodeUrl;
        private String couponType;
        private String exchangeTime;
        private String title;
        private String shareAddValue;
        /**
         * The increment fields are separate strings; this class does not relate
         * alreadyIncrementCoupon to totalIncrementCoupon or derive totalIncrementValue from
         * either.
         */
        private String totalIncrementCoupon;
        private String alreadyIncrementCoupon;
        private String totalIncrementValue;
        private String couponFrom;
        /**
         * A flag kept as text, returned exactly as set with no parsing to boolean.
         */
        private String isGuiderSend;
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String subTitle;


        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStoreLimitTips() {
            return storeLimitTips;
        }

        public void setStoreLimitTips(String storeLimitTips) {
            this.storeLimitTips = storeLimitTips;
        }

        public String getUseRangeTips() {
            return useRangeTips;
        }

        public void setUseRangeTips(String useRangeTips) {
            this.useRangeTips = useRangeTips;
        }

        public String getApplicableCategory() {
            return applicableCategory;
        }

        public void setApplicableCategory(String applicableCategory) {
            this.applicableCategory = applicableCategory;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getIsGuiderSend() {
            return isGuiderSend;
        }

        public void setIsGuiderSend(String isGuiderSend) {
            this.isGuiderSend = isGuiderSend;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        @Override
        public String toString() {
            // Lists couponName last rather than in declaration order, so anyone reading log output
            // should look for it at the end; null fields print as null.
            return "CouponItemBean{" +
                    "couponValue='" + couponValue + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", storeLimitTips='" + storeLimitTips + '\'' +
                    ", useRangeTips='" + useRangeTips + '\'' +
                    ", applicableCategory='" + applicableCategory + '\'' +
                    ", status='" + status + '\'' +
                    ", backPic='" + backPic + '\'' +
                    ", qrCodeUrl='" + qrCodeUrl + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", exchangeTime='" + exchangeTime + '\'' +
                    ", title='" + title + '\'' +
                    ", shareAddValue='" + shareAddValue + '\'' +
                    ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                    ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                    ", totalIncrementValue='" + totalIncrementValue + '\'' +
                    ", couponFrom='" + couponFrom + '\'' +
                    ", isGuiderSend='" + isGuiderSend + '\'' +
                    ", useCouponTerminal='" + useCouponTerminal + '\'' +
                    ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", couponName='" + couponName + '\'' +
                    '}';
        }
    }
}
