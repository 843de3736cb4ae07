/*
 * Unread coupons with a tip text; the coupons are read-only and every coupon value, date and count
 * stays as text, so nothing is parsed or checked here.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 未读的优惠券和提示
 */
public class NoReadCouponBean implements Serializable {

    /**
     * The outer bean is Serializable, so this list must be serializable at runtime too, e.g.
     * ArrayList.
     */
    private List<NoReadCoupon> couponList;
    private String couponTips;

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    public String getCouponTips() {
        return couponTips;
    }

    /**
     * 一张未读的优惠券
     */
    public static class NoReadCoupon implements Serializable {

        /**
         * recordId and couponCode are separate text fields; neither is derived from the other
         * here.
         */
        private String recordId;
        private String couponCode;
        private String couponType;
        private String couponName;
        private String title;
        private String subTitle;
        /**
         * Coupon value, share bonus and total increment are text; parse each before adding or
         * comparing.
         */
        private String couponValue;
        private String shareAddValue;
        private String totalIncrementCoupon;
        /**
         * End time is an unparsed string, so any expiry check needs its own parsing.
         */
        private String endTime;
        private String backPic;
        private String useCouponTerminal;

        public String getRecordId() {
            return recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBackPic() {
            return backPic;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }
    }
}
