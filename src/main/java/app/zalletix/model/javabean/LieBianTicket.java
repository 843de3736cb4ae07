/*
 * Holds three int counts, a tips string, a list of phone strings and a list of exchangeable
 * entries, each entry described by the nested AvailableExchageListBean. Every field is a plain
 * property with a getter and setter and no conversion, validation or defaults, so values read back
 * exactly as they were set. The outer class is Serializable and marked @Keep. The nested class is
 * static, so its entries can be created without an outer instance.
 */
package app.zalletix.model.javabean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class LieBianTicket implements Serializable {

    /**
     * total : 21
     * taskCount : 3
     * availablePoint : 1186
     * integralExchangeTips : 积分兑换未开启
     */

    private int total;
    /**
     * The three int counts are 0 until set, so an unset count cannot be told apart from a real
     * zero.
     */
    private int taskCount;
    private int availablePoint;
    /**
     * Stored exactly as given; the sample above shows it carrying display text rather than a flag.
     */
    private String integralExchangeTips;
    /**
     * Both lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<String> alreadyGetPhones;
    private List<AvailableExchageListBean> availableExchageList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getIntegralExchangeTips() {
        return integralExchangeTips;
    }

    public void setIntegralExchangeTips(String integralExchangeTips) {
        this.integralExchangeTips = integralExchangeTips;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<String> getAlreadyGetPhones() {
        return alreadyGetPhones;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list are seen here too.
     */
    public void setAlreadyGetPhones(List<String> alreadyGetPhones) {
        this.alreadyGetPhones = alreadyGetPhones;
    }

    public List<AvailableExchageListBean> getAvailableExchageList() {
        return availableExchageList;
    }

    public void setAvailableExchageList(List<AvailableExchageListBean> availableExchageList) {
        this.availableExchageList = availableExchageList;
    }

    /**
     * A static nested class, so entries can be built on their own, without any enclosing
     * LieBianTicket object.
     */
    public static class AvailableExchageListBean {
        /**
         * couponId : 2026382
         * title : 优惠券劵
         * surplusNum : 27
         * exchagePointNum : 1000
         * exchangePayAmount : 0
         * price : 0
         * exchageType : 0
         * itemType : 1
         * useCouponTerminal : 0
         * exchageMethod : 1
         * couponName : s
         * couponUpdateNumTime : 2019-05-22
         * issueCondition : 0
         * couponVipMaxNum : 0
         * couponVipMaxTimes : 0
         * couponSuperVipMaxNum : 0
         * couponSuperVipMaxTimes : 0
         * couponVipType : 0
         * couponMaxNum : 499
         * giftCertificateRemind : 123
         * serverTime : 2019-03-26 11:14:30
         * pageViewTime : 365天
         * couponItemId : 0
         * saleCouponMeetMoney : 500
         * saleCouponMoney : 20
         * addCouponMaxNum : 0
         * shareForLimitUser : 0
         * useCouponTerminalTips : 商家APP可用
         * recordId : 1553567727
         * created : 2019-03-26 11:08:47
         */

        private int couponId;
        /**
         * Apart from the int fields, everything here is a String even where the sample values are
         * numbers, so callers must parse before doing arithmetic or comparisons.
         */
        private String picUrl;
        private String title;
        private String surplusNum;
        private String exchagePointNum;
        private String exchangePayAmount;
        /**
         * price, exchangePayAmount, saleCouponMeetMoney and saleCouponMoney stay as raw text with
         * no rounding or formatting, unlike the formatted price getters of GoodsBean.
         */
        private String price;
        private String exchageType;
        private String itemType;
        private String useCouponTerminal;
        private String exchageMethod;
        private String couponName;
        private String couponUpdateNumTime;
        private String issueCondition;
        /**
         * The four VIP limit fields are ints and default to 0 until set, whereas couponMaxNum and
         * addCouponMaxNum below stay Strings.
         */
        private int couponVipMaxNum;
        private int couponVipMaxTimes;
        private int couponSuperVipMaxNum;
        private int couponSuperVipMaxTimes;
        private String couponVipType;
        private String couponMaxNum;
        private String giftCertificateRemind;
        /**
         * serverTime, created and couponUpdateNumTime hold timestamps as text and nothing here
         * parses them; the sample shows both date-only and date-with-time forms, so any parser
         * must accept both.
         */
        private String serverTime;
        /**
         * The sample value has a unit after the number, so this is display text rather than a
         * count to parse.
         */
        private String pageViewTime;
        private String couponItemId;
        private String saleCouponMeetMoney;
        private String saleCouponMoney;
        private String addCouponMaxNum;
        private String shareForLimitUser;
        private String useCouponTerminalTips;
        /**
         * recordId is an int, so the sample value 1553567727 fits, but nothing above 2147483647
         * could be held.
         */
        private int recordId;
        private String created;

        /**
         * Accessors in this class are plain: each getter returns its field as set, null for an
         * unset String and 0 for an unset int.
         */
        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(String surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getExchagePointNum() {
            return exchagePointNum;
        }

        public void setExchagePointNum(String exchagePointNum) {
            this.exchagePointNum = exchagePointNum;
        }

        public String getExchangePayAmount() {
            return exchangePayAmount;
        }

        public void setExchangePayAmount(String exchangePayAmount) {
            this.exchangePayAmount = exchangePayAmount;
        }

        /**
         * getPrice returns a String here, whereas GoodsBean.getPrice returns a parsed double, so
         * the two cannot be used in place of each other.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getExchageType() {
            return exchageType;
        }

        public void setExchageType(String exchageType) {
            this.exchageType = exchageType;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getExchageMethod() {
            return exchageMethod;
        }

        public void setExchageMethod(String exchageMethod) {
            this.exchageMethod = exchageMethod;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponUpdateNumTime() {
            return couponUpdateNumTime;
        }

        public void setCouponUpdateNumTime(String couponUpdateNumTime) {
            this.couponUpdateNumTime = couponUpdateNumTime;
        }

        public String getIssueCondition() {
            return issueCondition;
        }

        public void setIssueCondition(String issueCondition) {
            this.issueCondition = issueCondition;
        }

        public String getCouponMaxNum() {
            return couponMaxNum;
        }

        public void setCouponMaxNum(String couponMaxNum) {
            this.couponMaxNum = couponMaxNum;
        }

        public String getGiftCertificateRemind() {
            return giftCertificateRemind;
        }

        public void setGiftCertificateRemind(String giftCertificateRemind) {
            this.giftCertificateRemind = giftCertificateRemind;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getPageViewTime() {
            return pageViewTime;
        }

        public void setPageViewTime(String pageViewTime) {
            this.pageViewTime = pageViewTime;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getCouponSuperVipMaxNum() {
            return couponSuperVipMaxNum;
        }

        public void setCouponSuperVipMaxNum(int couponSuperVipMaxNum) {
            this.couponSuperVipMaxNum = couponSuperVipMaxNum;
        }

        public int getCouponSuperVipMaxTimes() {
            return couponSuperVipMaxTimes;
        }

        public void setCouponSuperVipMaxTimes(int couponSuperVipMaxTimes) {
            this.couponSuperVipMaxTimes = couponSuperVipMaxTimes;
        }

        public int getCouponVipMaxNum() {
            return couponVipMaxNum;
        }

        public void setCouponVipMaxNum(int couponVipMaxNum) {
            this.couponVipMaxNum = couponVipMaxNum;
        }

        public int getCouponVipMaxTimes() {
            return couponVipMaxTimes;
        }

        public void setCouponVipMaxTimes(int couponVipMaxTimes) {
            this.couponVipMaxTimes = couponVipMaxTimes;
        }

        public String getCouponVipType() {
            return couponVipType;
        }

        public void setCouponVipType(String couponVipType) {
            this.couponVipType = couponVipType;
        }

        public String getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(String couponItemId) {
            this.couponItemId = couponItemId;
        }

        public String getSaleCouponMeetMoney() {
            return saleCouponMeetMoney;
        }

        public void setSaleCouponMeetMoney(String saleCouponMeetMoney) {
            this.saleCouponMeetMoney = saleCouponMeetMoney;
        }

        public String getSaleCouponMoney() {
            return saleCouponMoney;
        }

        public void setSaleCouponMoney(String saleCouponMoney) {
            this.saleCouponMoney = saleCouponMoney;
        }

        public String getAddCouponMaxNum() {
            return addCouponMaxNum;
        }

        public void setAddCouponMaxNum(String addCouponMaxNum) {
            this.addCouponMaxNum = addCouponMaxNum;
        }

        public String getShareForLimitUser() {
            return shareForLimitUser;
        }

        public void setShareForLimitUser(String shareForLimitUser) {
            this.shareForLimitUser = shareForLimitUser;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }
    }

}
