/*
 * Holds the points-exchange page state: the user's point figures, the sign-in, download and
 * evaluation task settings, the rate and tip texts, and the list of IntegralExchangeBean items
 * offered for exchange. Everything is stored as received, mostly as text. Several getters turn
 * those strings into int through NumberUtil on every call, so for those properties the getter type
 * differs from the setter type. Nothing is cached, so the next read reflects any later setter
 * call.
 */
package app.zalletix.model.javabean.integral;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class IntegralExchangePageBean implements Serializable{
//	是否开启抽奖
	private Boolean drawStatus;
	private String integralExpireTips;
	private String exchangeFirstRate;
	private String exchangeSecondRate;
	private String exchangeThreeRate;
	private String exchangeWaitTime;
	/**
	 * Primitive ints such as total and expandPoint read as 0 when the data never set them.
	 */
	private int total;
	private String availablePoint;
	private int expandPoint;
	/**
	 * Null until set. The getter returns this same list, so changes a caller makes to it show up
	 * in the bean.
	 */
	private List<IntegralExchangeBean> availableExchageList;
	private String bannerUrl;
	private String isOpenSign;
	private String isOpenEvaluateItem;
	
	private String exchangeTips;
	
	private String isDownLoadPointNum ;
	private String evaluatePointNum ;
	private String signPointNum ;
	private String downLoadPointNum ;
	private String isSigned;
	private String isMaxDownLoad;
	private String totalPoint;


	public Boolean getDrawStatus() {
		return drawStatus;
	}

	public void setDrawStatus(Boolean drawStatus) {
		this.drawStatus = drawStatus;
	}

	public String getIntegralExpireTips() {
		return integralExpireTips;
	}

	public void setIntegralExpireTips(String integralExpireTips) {
		this.integralExpireTips = integralExpireTips;
	}

	public String getExchangeFirstRate() {
		return exchangeFirstRate;
	}

	public void setExchangeFirstRate(String exchangeFirstRate) {
		this.exchangeFirstRate = exchangeFirstRate;
	}

	public String getExchangeSecondRate() {
		return exchangeSecondRate;
	}

	public void setExchangeSecondRate(String exchangeSecondRate) {
		this.exchangeSecondRate = exchangeSecondRate;
	}

	public String getExchangeThreeRate() {
		return exchangeThreeRate;
	}

	public void setExchangeThreeRate(String exchangeThreeRate) {
		this.exchangeThreeRate = exchangeThreeRate;
	}

	public String getExchangeWaitTime() {
		return exchangeWaitTime;
	}

	public void setExchangeWaitTime(String exchangeWaitTime) {
		this.exchangeWaitTime = exchangeWaitTime;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Parses the stored text on each read and narrows the result with an int cast, so any
	 * fractional part, or any magnitude beyond int range, is lost.
	 */
	public int getAvailablePoint() {
		return (int) NumberUtil.parseNumber(availablePoint);
	}

	/**
	 * Writes the same field as setAvailablePoint, so whichever of the two runs last decides the
	 * value.
	 */
	public void setAvailablePoin(String availablePoin) {
		this.availablePoint = availablePoin;
	}

	public int getExpandPoint() {
		return expandPoint;
	}

	public void setExpandPoint(int expandPoint) {
		this.expandPoint = expandPoint;
	}

	public List<IntegralExchangeBean> getAvailableExchageList() {
		return availableExchageList;
	}

	public void setAvailableExchageList(List<IntegralExchangeBean> availableExchageList) {
		this.availableExchageList = availableExchageList;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	/**
	 * Stored as text but read as an int through NumberUtil.toInt; isOpenEvaluateItem,
	 * isDownLoadPointNum and isMaxDownLoad follow the same pattern.
	 */
	public int getIsOpenSign() {
		return NumberUtil.toInt(isOpenSign);
	}

	public void setIsOpenSign(String isOpenSign) {
		this.isOpenSign = isOpenSign;
	}

	public int getIsOpenEvaluateItem() {
		return NumberUtil.toInt(isOpenEvaluateItem);
	}

	public void setIsOpenEvaluateItem(String isOpenEvaluateItem) {
		this.isOpenEvaluateItem = isOpenEvaluateItem;
	}

	public int getIsDownLoadPointNum() {
		return NumberUtil.toInt(isDownLoadPointNum);
	}

	public void setIsDownLoadPointNum(String isDownLoadPointNum) {
		this.isDownLoadPointNum = isDownLoadPointNum;
	}

	public int getIsMaxDownLoad() {
		return NumberUtil.toInt(isMaxDownLoad);
	}

	public void setIsMaxDownLoad(String isMaxDownLoad) {
		this.isMaxDownLoad = isMaxDownLoad;
	}

	/**
	 * Returned as raw text, unlike availablePoint, which is parsed to an int.
	 */
	public String getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}

	public String getExchangeTips() {
		return exchangeTips;
	}

	public void setExchangeTips(String exchangeTips) {
		this.exchangeTips = exchangeTips;
	}

	public String getSignPointNum() {
		return signPointNum;
	}

	public void setSignPointNum(String signPointNum) {
		this.signPointNum = signPointNum;
	}

	public String getEvaluatePointNum() {
		return evaluatePointNum;
	}

	public void setEvaluatePointNum(String evaluatePointNum) {
		this.evaluatePointNum = evaluatePointNum;
	}

	/**
	 * Raw text, while getIsDownLoadPointNum converts its own separate field to an int.
	 */
	public String getDownLoadPointNum() {
		return downLoadPointNum;
	}

	public void setDownLoadPointNum(String downLoadPointNum) {
		this.downLoadPointNum = downLoadPointNum;
	}

	/**
	 * Returned as raw text; unlike the other is-prefixed flags here, it is not converted to int.
	 */
	public String getIsSigned() {
		return isSigned;
	}

	public void setIsSigned(String isSigned) {
		this.isSigned = isSigned;
	}

	public void setAvailablePoint(String availablePoint) {
		this.availablePoint = availablePoint;
	}
	
	
}
