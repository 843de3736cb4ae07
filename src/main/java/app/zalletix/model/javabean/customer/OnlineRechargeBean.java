/*
 * Carries the settings for an online recharge screen: a minimum and maximum amount, a tip text, a
 * list of recharge strings, and the supported payment methods, each described by a nested
 * PayMethod. Values are returned as they were set, except that reading the minimum amount strips
 * ".00" and stores the shortened text back in the field.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class OnlineRechargeBean implements Serializable {
    private String minRechargeAmount;
    private String maxRechargeAmount;
    private String rechargeTips;
    private List<String> onlineRechargeList;
    private List<PayMethod> supportPayMethodList;

    /**
     * Removes every ".00" from the text and writes the result back into the field, so "50.00"
     * becomes "50" for this read and every later one, toString included. "50.50" and "50.0"
     * contain no ".00" and pass through unchanged, and null is returned as null.
     */
    public String getMinRechargeAmount() {
        if(this.minRechargeAmount!=null&&this.minRechargeAmount.contains(".00")){
            this.minRechargeAmount =this.minRechargeAmount.replace(".00","");
            return this.minRechargeAmount;
        }else {
            return minRechargeAmount;
        }
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    /**
     * The maximum gets no such trimming, so "500.00" is returned as it is.
     */
    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public void setRechargeTips(String rechargeTips) {
        this.rechargeTips = rechargeTips;
    }

    public List<String> getOnlineRechargeList() {
        return onlineRechargeList;
    }

    public void setOnlineRechargeList(List<String> onlineRechargeList) {
        this.onlineRechargeList = onlineRechargeList;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show up in this bean;
     * it is null until a setter assigns it.
     */
    public List<PayMethod> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(List<PayMethod> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    @Override
    public String toString() {
        return "OnlineRechargeBean{" +
                "minRechargeAmount='" + minRechargeAmount + '\'' +
                ", maxRechargeAmount='" + maxRechargeAmount + '\'' +
                ", rechargeTips='" + rechargeTips + '\'' +
                ", onlineRechargeList=" + onlineRechargeList +
                ", supportPayMethodList=" + supportPayMethodList +
                '}';
    }

    /**
     * Declared as an inner, non-static class, so each PayMethod holds a reference to an enclosing
     * OnlineRechargeBean and needs one to be created. Serializing a PayMethod therefore also
     * serializes that outer bean.
     */
    public class PayMethod implements Serializable {
        private String payMethod;
        private String picUrl;
        private String title;

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public String toString() {
            return "PayMethod{" +
                    "picUrl='" + picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", payMethod='" + payMethod + '\'' +
                    '}';
        }
    }

}
