/*
 * Plain data holder describing one sent gift, its sender and how many were sent; its setters store
 * values without any checks, and GiftFrameLayout.setModel reads it to fill the banner.
 */
package com.allavik.gifts.model;

public class GiftSendModel {
 
	private String headerUrl;
	private String nickname;
	private String sign;
	private String giftUrl;
	private String extra;
	
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public String getGiftUrl() {
		return giftUrl;
	}
	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}
	public int getCount() {
		return count;
	}
	/**
	 * GiftFrameLayout.setModel reads this value and makes the banner count up to one more than it.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	public String getHeaderUrl() {
		return headerUrl;
	}
	public void setHeaderUrl(String headerUrl) {
		this.headerUrl = headerUrl;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	private int count;
	private String giftName;

}
