/*
 * Describes one live-stream or replay entry, holding stream, anchor, timing, sharing, reward and
 * guide data as plain fields. Through MultiItemEntity, getItemType hands liveType to a multi-type
 * adapter, which picks the row layout from it. Some figures arrive as text and are converted on
 * read, such as fictitiousAudienceNum through NumberUtil.toInt, while others are already typed.
 * The head and foot display flags are plain booleans that start false.
 */
package app.zalletix.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * function:直播回看、正在直播信息封装类
 * 
 */
public class LiveBean implements MultiItemEntity,Serializable {

	/**
	 * Possible item types. getItemType returns liveType, so a bean whose liveType was never set
	 * reports 0, which matches neither constant.
	 */
	public static final int LIVE_NOW = 1;
	public static final int LIVE_PLAY_BACK = 2;

	private String liveId;
	private String livePicUrl;
	private String liveTitle;
	private String liveStatus;
	private String liveUrl;
	private String liveHour;
	private String anchorLogoUrl;
	private String anchorNick;
	private String numTips;
	private String shareContent;
	private String groupId;
	private String startTime;
	private String realStartTime;
	private String serverTime;
	private String watermarkUrl;
	/**
	 * Held as a long, so values above the int limit of 2147483647 are kept intact.
	 */
	private long easyAgentIntegral;
	private String isShare;
	private String fictitiousAudienceNum;
	private int isOpenReward;
	/**
	 * Starts as an empty list, so getRewardList returns non-null until setRewardList is handed
	 * null. For Java serialization of this bean to succeed, each element must itself be
	 * serializable.
	 */
	private List<Reward> rewardList = new ArrayList<>();


	/**
	 * num, liveType and isOpenTips default to 0 when never set, and liveType 0 then becomes the
	 * item type.
	 */
	private int num;
	private int liveType;
	private int isOpenTips;
	//轻导购是否显示头部尾部
	private boolean isShowHead = false;
	/**
	 * Both the head and foot flags start false, so neither is shown until a caller turns it on.
	 */
	private boolean isShowFoot = false;
	//导购id
	private int guiderId;

	//	点赞数
	private int liveScore;

	public List<Reward> getRewardList() {
		return rewardList;
	}

	/**
	 * Replaces the list reference outright; passing null undoes the empty-list default.
	 */
	public void setRewardList(List<Reward> rewardList) {
		this.rewardList = rewardList;
	}

	public int getIsOpenReward() {
		return isOpenReward;
	}

	public void setIsOpenReward(int isOpenReward) {
		this.isOpenReward = isOpenReward;
	}

	public long getEasyAgentIntegral() {
		return easyAgentIntegral;
	}

	public void setEasyAgentIntegral(long easyAgentIntegral) {
		this.easyAgentIntegral = easyAgentIntegral;
	}


	public int getLiveScore() {
		return liveScore;
	}

	public void setLiveScore(int liveScore) {
		this.liveScore = liveScore;
	}

	public String getRealStartTime() {
		return realStartTime;
	}

	public void setRealStartTime(String realStartTime) {
		this.realStartTime = realStartTime;
	}

	/**
	 * The bean property is showHead: the getter and setter drop the is prefix of the field name.
	 */
	public boolean isShowHead() {
		return isShowHead;
	}

	public void setShowHead(boolean showHead) {
		isShowHead = showHead;
	}

	public int getLiveType() {
		return liveType;
	}

	public void setLiveType(int liveType) {
		this.liveType = liveType;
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
	 * Status is text here, whereas LiveInfoBean keeps liveStatus as an int.
	 */
	public String getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getLiveHour() {
		return liveHour;
	}

	public void setLiveHour(String liveHour) {
		this.liveHour = liveHour;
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

	public void setAnchorNick(String anchorNick) {
		this.anchorNick = anchorNick;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getNumTips() {
		return numTips;
	}

	public void setNumTips(String numTips) {
		this.numTips = numTips;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * Converts the stored text on every call; LiveInfoBean keeps the same figure as a plain int.
	 */
	public int getFictitiousAudienceNum() {
		return NumberUtil.toInt(fictitiousAudienceNum);
	}

	public void setFictitiousAudienceNum(String fictitiousAudienceNum) {
		this.fictitiousAudienceNum = fictitiousAudienceNum;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Ties the row type to liveType, so setLiveType also decides which layout a multi-type adapter
	 * uses for this bean.
	 */
	@Override
	public int getItemType() {
		return liveType;
	}

	public int getIsOpenTips() {
		return isOpenTips;
	}

	public void setIsOpenTips(int isOpenTips) {
		this.isOpenTips = isOpenTips;
	}

	public String getWatermarkUrl() {
		return watermarkUrl;
	}

	public void setWatermarkUrl(String watermarkUrl) {
		this.watermarkUrl = watermarkUrl;
	}

	public int getGuiderId() {
		return guiderId;
	}

	public void setGuiderId(int guiderId) {
		this.guiderId = guiderId;
	}

	public boolean isShowFoot() {
		return isShowFoot;
	}

	public void setShowFoot(boolean showFoot) {
		isShowFoot = showFoot;
	}

	/**
	 * Kept as raw text and returned without conversion.
	 */
	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
}
