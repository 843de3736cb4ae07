/*
 * Carries one exchangeable item of the points-exchange screen as a serializable holder. Each
 * getter returns its field unchanged and each setter overwrites it, with no validation, parsing or
 * derived values. Most values, counts and times included, stay as text, while the pay amount, the
 * exchange method and the terminal code are typed. The fields are independent, so setters can be
 * called in any order.
 */
package app.zalletix.model.javabean.integral;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM computes one from the class shape;
 * adding or removing members changes it, and instances serialized before the change can no longer
 * be read.
 */
public class IntegralExchangeBean implements Serializable{

	private String couponId;
	/**
	 * Counts and times such as surplusNum, couponMaxNum, serverTime and couponUpdateNumTime are
	 * kept as the raw strings received. Nothing here converts them, so a caller doing arithmetic
	 * must parse them and cope with null or non-numeric text.
	 */
	private String surplusNum;
	private String picUrl;
	private String title;
	private String price;
	private String recordId;
	private String exchagePointNum;
	private String exchageType;
	private String serverTime;
	private String pageViewTime;
	private String giftCertificateRemind;
	private String couponMaxNum;
	private String issueCondition;
	private String couponUpdateNumTime;
	/**
	 * Boxed Double, so it stays null until set, unlike the int fields that default to 0; unboxing
	 * it while null throws NullPointerException.
	 */
	private Double exchangePayAmount;
	private int exchageMethod;//兑换方式  0—积分兑换，1—支付兑换，2—积分支付联合兑换
	/**
	 * Defaults to 0 when never set, and no code in this class interprets its values.
	 */
	private int useCouponTerminal;

	
	
	public Double getExchangePayAmount() {
		return exchangePayAmount;
	}

	public void setExchangePayAmount(Double exchangePayAmount) {
		this.exchangePayAmount = exchangePayAmount;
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

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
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

	/**
	 * Prints only recordId, picUrl, title, surplusNum, exchagePointNum, price, exchageType and
	 * couponId; the times, limits, reminder, pay amount, method and terminal never appear in the
	 * output.
	 */
	@Override
	public String toString() {
		return "IntegralExchangeBean [recordId=" + recordId + ", picUrl=" + picUrl + ", title=" + title + ", surplusNum=" + surplusNum
				+ ", exchagePointNum=" + exchagePointNum + ", price=" + price + ", exchageType=" + exchageType + ", couponId=" + couponId + "]";
	}

	public int getUseCouponTerminal() {
		return useCouponTerminal;
	}

	public void setUseCouponTerminal(int useCouponTerminal) {
		this.useCouponTerminal = useCouponTerminal;
	}

	/**
	 * Returns the stored code without checking it, so a value outside the three codes listed on
	 * the field comes back as given.
	 */
	public int getExchageMethod() {
		return exchageMethod;
	}

	public void setExchageMethod(int exchageMethod) {
		this.exchageMethod = exchageMethod;
	}
	
	
}
