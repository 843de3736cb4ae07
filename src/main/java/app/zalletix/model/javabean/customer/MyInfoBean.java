/*
 * Holds a member's profile for display and editing: names, sex, birth day, contact and region
 * fields, avatar and QR image links, and the points offered for completing the profile. Only
 * nickName, fullName, sex and birthDay have setters, so those four are the only fields an edit can
 * write back through this bean. The rest are read-only here.
 */
package app.zalletix.model.javabean.customer;

/**
 * 个人资料
 */
public class MyInfoBean {

    private String nickName;
    /**
     * 真实姓名
     */
    private String fullName;
    /**
     * 性别：服务端为 "Y"(男)/"X"(女)，资料页里换成中文
     */
    private String sex;
    /**
     * Kept as text; no date format is checked or parsed in this class.
     */
    private String birthDay;
    private String phone;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * 头像
     */
    private String logo;
    /**
     * 微信二维码
     */
    private String wechatQrcodeUrl;
    /**
     * 完善资料可得的积分，0 为没有奖励
     */
    private double integralNum;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLogo() {
        return logo;
    }

    public String getWechatQrcodeUrl() {
        return wechatQrcodeUrl;
    }

    public double getIntegralNum() {
        return integralNum;
    }
}
