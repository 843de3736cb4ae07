/*
 * Holds the sharing state of a voucher: the total and already-given counts, the accumulated amount
 * and a list of FuReceive entries, each with a time, phone, customer id and logo URL. Counts are
 * stored as Strings and turned into int by the getters at read time, while the entry list and
 * shareAddValue pass through unchanged.
 */
package app.zalletix.model.javabean.coupon;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class FuVoucherReceiveDetailBean implements Serializable {
    private String total;// 总共可赠送的次数
    private String alreadyIncrementCoupon;// 已领次数
    private String shareAddValue;
    private List<FuReceive> receiveList;
    private String totalIncrementValue;// 累计增加的金额
    private String totalIncrementCoupon;

    /**
     * Converts on each call through NumberUtil.toInt; setTotal takes the raw String, so the pair
     * uses different types.
     */
    public int getTotal() {
        return NumberUtil.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getAlreadyIncrementCoupon() {
        return NumberUtil.toInt(alreadyIncrementCoupon);
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public List<FuReceive> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<FuReceive> receiveList) {
        this.receiveList = receiveList;
    }

    public int getTotalIncrementValue() {
        return (int) NumberUtil.toDouble(totalIncrementValue);
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public int getTotalIncrementCoupon() {
        return NumberUtil.toInt(totalIncrementCoupon);
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings without quotes, not the parsed ints, and prints each
        // FuReceive through its own toString.
        return "FuVoucherReceiveDetailBean{" +
                "total=" + total +
                ", alreadyIncrementCoupon=" + alreadyIncrementCoupon +
                ", shareAddValue=" + shareAddValue +
                ", receiveList=" + receiveList +
                ", totalIncrementValue=" + totalIncrementValue +
                ", totalIncrementCoupon=" + totalIncrementCoupon +
                '}';
    }

    /**
     * FuReceive is a non-static inner class, so each entry holds a reference to its enclosing
     * bean, and serializing an entry also writes that bean.
     */
    public class FuReceive implements Serializable {
        private String time;
        private String phone;
        private String customerId;
        private String logoUrl;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        @Override
        public String toString() {
            return "FuReceive{" +
                    "time='" + time + '\'' +
                    ", phone='" + phone + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", logoUrl='" + logoUrl + '\'' +
                    '}';
        }
    }
}
