/*
 * Holds summary data for one live stream. The picture URL, title and status are given at
 * construction, and every other field is filled in through setters afterwards. Unlike LiveBean,
 * the status and audience figure are stored as ints and returned without conversion, and this
 * class defines no list item type.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

public class LiveInfoBean implements Serializable{

	
	/**
	 * Starts as the text "0" rather than null, so getLiveId returns "0" until setLiveId is called.
	 */
	private String liveId = "0";
	private String livePicUrl;
	private String liveTitle;
	private int liveStatus;
	private String anchorLogoUrl;
	private String anchorNick;
	private String liveHour;
	private String watermarkUrl;
	private String realStartTime;
	private String serverTime;
	private String startTime;
	private String shareContent;
	private String groupId;
	/**
	 * Primitive ints such as fictitiousAudienceNum and isOpenTips read 0 when never set.
	 */
	private int fictitiousAudienceNum;

	
	private int isOpenTips;
	
	
	/**
	 * Sole constructor, so there is no no-argument form. Any code that builds this bean must
	 * supply these three values, and the other fields start as null or 0, apart from liveId.
	 */
	public LiveInfoBean(String livePicUrl, String liveTitle, int liveStatus) {
		this.livePicUrl = livePicUrl;
		this.liveTitle = liveTitle;
		this.liveStatus = liveStatus;
	}
	
	
	
	public String getLivePicUrl() {
		return livePicUrl;
	}



	public void setLivePicUrl(String livePicUrl) {
		this.livePicUrl = livePicUrl;
	}



	public String getLiveId() {
		return liveId;
	}



	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}



	public String getLiveTitle() {
		return liveTitle;
	}



	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}



	/**
	 * Returns the int given at construction or through setLiveStatus, with no range check.
	 */
	public int getLiveStatus() {
		return liveStatus;
	}



	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}



	public String getAnchorLogoUrl() {
		return anchorLogoUrl;
	}



	public void setAnchorLogoUrl(String anchorLogoUrl) {
		this.anchorLogoUrl = anchorLogoUrl;
	}



	public String getAnchorNick() {
		return anchorNick;
	}



	public void setAnchorNick(String anchorNick) {
		this.anchorNick = anchorNick;
	}



	public String getLiveHour() {
		return liveHour;
	}



	public void setLiveHour(String liveHour) {
		this.liveHour = liveHour;
	}



	public String getWatermarkUrl() {
		return watermarkUrl;
	}



	public void setWatermarkUrl(String watermarkUrl) {
		this.watermarkUrl = watermarkUrl;
	}



	public String getRealStartTime() {
		return realStartTime;
	}



	public void setRealStartTime(String realStartTime) {
		this.realStartTime = realStartTime;
	}



	public int getIsOpenTips() {
		return isOpenTips;
	}



	public void setIsOpenTips(int isOpenTips) {
		this.isOpenTips = isOpenTips;
	}



	public String getShareContent() {
		return shareContent;
	}



	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}



	public String getGroupId() {
		return groupId;
	}



	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


	public String getServerTime() {
		return serverTime;
	}



	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}



	public String getStartTime() {
		return startTime;
	}



	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}



	/**
	 * Plain int with no parsing, unlike LiveBean's text-backed getter of the same name.
	 */
	public int getFictitiousAudienceNum() {
		return fictitiousAudienceNum;
	}



	public void setFictitiousAudienceNum(int fictitiousAudienceNum) {
		this.fictitiousAudienceNum = fictitiousAudienceNum;
	}
	
	
}
