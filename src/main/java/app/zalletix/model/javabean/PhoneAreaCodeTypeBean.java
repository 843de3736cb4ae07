/*
 * Carries three String switches, wechatLogin, oauthLogin and isEnableOverseasSMS, each public and
 * also reachable through a getter and setter. Nothing converts or checks them, so callers compare
 * the raw text, such as the "0" in the sample.
 */
package app.zalletix.model.javabean;

public class PhoneAreaCodeTypeBean {
    /**
     * wechatLogin : 0
     * oauthLogin : 0
     * isEnableOverseasSMS : 0
     */

    public String wechatLogin;
    public String oauthLogin;
    public String isEnableOverseasSMS;

    public String getWechatLogin() {
        return wechatLogin;
    }

    public void setWechatLogin(String wechatLogin) {
        this.wechatLogin = wechatLogin;
    }

    public String getOauthLogin() {
        return oauthLogin;
    }

    public void setOauthLogin(String oauthLogin) {
        this.oauthLogin = oauthLogin;
    }

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }

    public void setIsEnableOverseasSMS(String isEnableOverseasSMS) {
        this.isEnableOverseasSMS = isEnableOverseasSMS;
    }
}
