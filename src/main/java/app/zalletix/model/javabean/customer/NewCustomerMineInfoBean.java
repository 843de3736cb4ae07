/*
 * Holds the data shown on a customer's own profile page: earnings, growth value, points, coupon
 * counts by kind, order-stage counts, VIP and SVIP status, the linked merchant, store and guide,
 * and sharing text. Every field keeps the raw String it was set with, because each setter stores
 * its argument unchanged. Conversion happens only on read: some getters parse the text through
 * NumberUtil into an int, a Double, or a Boolean that is true only for 1, while others return the
 * string as it is. Extending LitePal's DataSupport lets an instance be saved as a database row,
 * and Serializable lets it go through Java serialization.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * LitePal maps the fields of a DataSupport subclass to table columns, so renaming, retyping or
 * adding a field here changes the stored schema as well as the Java accessors.
 */
public class NewCustomerMineInfoBean extends DataSupport implements Serializable {

    /**
     * Returned by getIncome as raw text with no parsing, so any decimals or formatting reach
     * callers exactly as set.
     */
    private String income;               // 收益
    private String currentGrowthValue;     // 成长值
    private String memberType;             // 会员类型
    /**
     * Unlike the per-kind coupon counts below, this count and unUseCouponNum are returned as
     * strings, so callers that need a number must parse them themselves.
     */
    private String pointNum;               // 积分数
    private String unUseCouponNum;         // 可用券数
    private String totalGrowthValue;       // 总成长值
    /**
     * Unlike isOpenWallet or isOpenSendPoint, which come back as ints, this flag is returned by
     * its getter as the raw string, so callers compare text rather than a number.
     */
    private String isOpenIncome;           // 是否显示收益字样
    private String nickName;
    private String isOpenSendPoint;        //是否开启送积分
    /**
     * getDownLoadPointNum parses this to int, while pointNum above stays a string, so the two
     * point values reach callers in different types.
     */
    private String downLoadPointNum;       //送别人积分
    /**
     * Exposed by getIsOpenWallet as an int rather than a Boolean, which leaves it to callers to
     * decide which numbers mean the wallet is shown.
     */
    private String isOpenWallet;           //是否显示零钱信息
    private String accountAmount;          //零钱金额
    private String favorCount;             //收藏
    private String logo;                   //头像
    private String qrCodeUrl;              //二维码
    private String barCodeUrl;             //条形码
    private String currentVIPLevelRemark;       // 当前vip等级-备注
    /**
     * Although this is a count, its getter returns the raw string, unlike orderCount or
     * favorCount, which are parsed to int.
     */
    private String currentVIPPriviledgeCount;   // 当前vip特权个数
    private String orderCount;                  // 订单数
    private String unReadSystemMsg;             // 0 没有系统消息 非0有消息
    private String unEvaluationItemNum;         // 未评价商品数
    private String isOpenBusinessActivity;      //是否开启统一营销中心
    private String backgroundPicUrl;
    /**
     * Read through accessors named for "customer service" rather than this field's name:
     * getIsOpenCustomerService returns the raw string, and isOpenCustomerService tests it against
     * 1. The setter is setIsOpenCustomerService, so searching for the field name alone misses
     * these accessors.
     */
    private String isOpenService;
    /**
     * getIsSVIP turns this into a Boolean that is true only when the text parses to exactly 1. For
     * example, "1" gives true, while "0" or "2" give false.
     */
    private String isSVIP;
    private String svipAdvertPicUrl;
    private String svipLabel;
    private String isOpenSVIPSend;              //是否显示大礼包
    private String sendCouponAmount;
    private String sendCouponAmountTips;
    private String couponNum;
    private String cardNum;
    private String serviceNum;
    private String svipOrderId;
    private String svipName;
    private String svipPrivilegeLabel;
    private String svipGiftTips;
    private String isHasBuyCard;            //是否购买卡
    /**
     * Kept as text but read as an int level through NumberUtil.toInt, so "3" reaches callers as 3,
     * while currentVIPLevelRemark stays a string.
     */
    private String currentVIPLevel;

    /**
     * Each of the four per-kind coupon counts from here on is parsed to int on read.
     */
    private String cashCouponNum; //现金券
    private String giftCouponNum; //礼品券
    private String disCountCouponNum; //折扣券
    private String welfareCouponNum;  //福利券

    /**
     * Each of these four order-stage counts is parsed to int by its getter, so callers get numbers
     * rather than text.
     */
    private String waitBuyerPayNum;             // 待付款数
    private String waitSellerSendGoodsNum;      // 待发货数
    private String waitBuyerConfirmGoodsNum;    // 待收货数
    private String returnGoodsNum;              // 退货数

    private String businessId;					//商户ID
    private String businessName;				//商户名称
    private String businessLogo;				//商户LOGO
    /**
     * Has two getters: getGuiderId parses the text to int, and getGuiderIdStr returns it exactly
     * as set, with no parsing.
     */
    private String guiderId;            //导购员ID
    /**
     * Follows the same two-getter pattern as guiderId: getStoreId returns an int, and
     * getStoreIdStr returns the untouched text.
     */
    private String storeId;                //店铺ID
    private String guiderLogo;          //导购头像
    private String guiderNick;          //导购昵称
    /**
     * 导购考核抬头
     */
    private String guiderBack;

    private String vipExpiredTime;              //vip过期时间

    private String svipOpenOrRenewTips;               // 开通或续费的提示文案
    private String shareSubheading;             // 分享副标题

    private String shareTitle;                 //微信分享标题
    private String shareLogo;                  //微信分享LOGO
    private String isShowGuideEntry;              //会员中心导购入口
    private String levelDiscountFee;        //会员等级折扣

    private String wechatQrcodeUrl;        //会员客服二维码

    /**
     * Returned by its getter as the raw string, like isOpenIncome, not as an int or Boolean.
     */
    private String isOpenCommunity;  //是否开启社区


    public String getLevelDiscountFee() {
        return levelDiscountFee;
    }

    public void setLevelDiscountFee(String levelDiscountFee) {
        this.levelDiscountFee = levelDiscountFee;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareSubheading() {
        return shareSubheading;
    }

    public void setShareSubheading(String shareSubheading) {
        this.shareSubheading = shareSubheading;
    }

    /**
     * Returns the flag parsed to int rather than as a Boolean, so each caller decides which values
     * mean a card was bought.
     */
    public int getIsHasBuyCard() {
        return NumberUtil.toInt(isHasBuyCard);
    }

    public void setIsHasBuyCard(String isHasBuyCard) {
        this.isHasBuyCard = isHasBuyCard;
    }

    /**
     * Returns an int, not a Boolean, so a caller that shows the guide entry must compare the
     * number itself.
     */
    public int getIsShowGuideEntry() {
        return NumberUtil.toInt(isShowGuideEntry);
    }

    public void setIsShowGuideEntry(String isShowGuideEntry) {
        this.isShowGuideEntry = isShowGuideEntry;
    }

    public String getSvipGiftTips() {
        return svipGiftTips;
    }

    public void setSvipGiftTips(String svipGiftTips) {
        this.svipGiftTips = svipGiftTips;
    }

    public String getSvipPrivilegeLabel() {
        return svipPrivilegeLabel;
    }

    public void setSvipPrivilegeLabel(String svipPrivilegeLabel) {
        this.svipPrivilegeLabel = svipPrivilegeLabel;
    }

    public String getSvipName() {
        return svipName;
    }

    public void setSvipName(String svipName) {
        this.svipName = svipName;
    }

    public String getSvipOrderId() {
        return svipOrderId;
    }

    public void setSvipOrderId(String svipOrderId) {
        this.svipOrderId = svipOrderId;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getSendCouponAmountTips() {
        return sendCouponAmountTips;
    }

    public void setSendCouponAmountTips(String sendCouponAmountTips) {
        this.sendCouponAmountTips = sendCouponAmountTips;
    }

    /**
     * Returns a boxed Boolean that is computed on each call from a comparison with 1, so it is
     * true or false and never null.
     */
    public Boolean getIsSVIP() {
        return NumberUtil.toInt(isSVIP) == 1;
    }

    public void setIsSVIP(String isSVIP) {
        this.isSVIP = isSVIP;
    }

    public String getVipExpiredTime() {
        return vipExpiredTime;
    }

    public void setVipExpiredTime(String vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    public String getSvipOpenOrRenewTips() {
        return svipOpenOrRenewTips;
    }

    public void setSvipOpenOrRenewTips(String svipOpenOrRenewTips) {
        this.svipOpenOrRenewTips = svipOpenOrRenewTips;
    }

    public String getSvipAdvertPicUrl() {
        return svipAdvertPicUrl;
    }

    public void setSvipAdvertPicUrl(String svipAdvertPicUrl) {
        this.svipAdvertPicUrl = svipAdvertPicUrl;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    /**
     * Follows the same rule as getIsSVIP: the result is true only when the stored text parses to
     * 1.
     */
    public Boolean getIsOpenSVIPSend() {
        return NumberUtil.toInt(isOpenSVIPSend) == 1;
    }

    public void setIsOpenSVIPSend(String isOpenSVIPSend) {
        this.isOpenSVIPSend = isOpenSVIPSend;
    }

    public String getSendCouponAmount() {
        return sendCouponAmount;
    }

    public void setSendCouponAmount(String sendCouponAmount) {
        this.sendCouponAmount = sendCouponAmount;
    }

    /**
     * Reads the isOpenService field as raw text. isOpenCustomerService below reads the same field
     * as a boolean.
     */
    public String getIsOpenCustomerService() {
        return isOpenService;
    }

    public void setIsOpenCustomerService(String isOpenService) {
        this.isOpenService = isOpenService;
    }

    public int getUnEvaluationItemNum() {
        return NumberUtil.toInt(unEvaluationItemNum);
    }

    public void setUnEvaluationItemNum(String unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    /**
     * True only when the stored text parses to 1; any other parsed number gives false.
     */
    public boolean isOpenBusinessActivity() {
        return NumberUtil.toInt(isOpenBusinessActivity) == 1;
    }

    /**
     * Tests the field that getIsOpenCustomerService returns as a string: "1" gives true and "0"
     * gives false.
     */
    public boolean isOpenCustomerService() {
        return NumberUtil.toInt(isOpenService) == 1;
    }

    public void setIsOpenBusinessActivity(String isOpenBusinessActivity) {
        this.isOpenBusinessActivity = isOpenBusinessActivity;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    /**
     * Parses storeId to int on every call. Use getStoreIdStr when the unparsed text is needed.
     */
    public int getStoreId() {
        return NumberUtil.toInt(storeId);
    }

    public String getStoreIdStr() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Parses guiderId to int on every call. getGuiderIdStr below returns the stored text instead.
     */
    public int getGuiderId() {
        return NumberUtil.toInt(guiderId);
    }

    public String getGuiderIdStr() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Each order-stage getter parses its count on every call rather than caching the result, so a
     * later setter call is seen at once.
     */
    public int getWaitBuyerPayNum() {
        return NumberUtil.toInt(waitBuyerPayNum);
    }

    public void setWaitBuyerPayNum(String waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return NumberUtil.toInt(waitSellerSendGoodsNum);
    }

    public void setWaitSellerSendGoodsNum(String waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return NumberUtil.toInt(waitBuyerConfirmGoodsNum);
    }

    public void setWaitBuyerConfirmGoodsNum(String waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getReturnGoodsNum() {
        return NumberUtil.toInt(returnGoodsNum);
    }

    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(String currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getUnUseCouponNum() {
        return unUseCouponNum;
    }

    public void setUnUseCouponNum(String unUseCouponNum) {
        this.unUseCouponNum = unUseCouponNum;
    }

    public String getTotalGrowthValue() {
        return totalGrowthValue;
    }

    public void setTotalGrowthValue(String totalGrowthValue) {
        this.totalGrowthValue = totalGrowthValue;
    }


    public String getIsOpenIncome() {
        return isOpenIncome;
    }

    public void setIsOpenIncome(String isOpenIncome) {
        this.isOpenIncome = isOpenIncome;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the switch for giving points as an int, so callers test the number rather than a
     * Boolean.
     */
    public int getIsOpenSendPoint() {
        return NumberUtil.toInt(isOpenSendPoint);
    }

    public void setIsOpenSendPoint(String isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    public int getDownLoadPointNum() {
        return NumberUtil.toInt(downLoadPointNum);
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    /**
     * Parses the favourites count to int, unlike pointNum or couponNum, which are returned as
     * text.
     */
    public int getFavorCount() {
        return NumberUtil.toInt(favorCount);
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    public String getCurrentVIPPriviledgeCount() {
        return currentVIPPriviledgeCount;
    }

    public void setCurrentVIPPriviledgeCount(String currentVIPPriviledgeCount) {
        this.currentVIPPriviledgeCount = currentVIPPriviledgeCount;
    }

    /**
     * Parsed to int, whereas currentVIPPriviledgeCount, another count, is returned as a string.
     */
    public int getOrderCount() {
        return NumberUtil.toInt(orderCount);
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Parsed to int so callers can test against 0; by the field's own note, any non-zero value
     * means unread messages exist.
     */
    public int getUnReadSystemMsg() {
        return NumberUtil.toInt(unReadSystemMsg);
    }

    public void setUnReadSystemMsg(String unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    public int getCurrentVIPLevel() {
        return NumberUtil.toInt(currentVIPLevel);
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    /**
     * The four coupon-kind getters all parse to int, so their sum can be taken directly. For
     * example, "2", "1", "0" and "3" add up to 6.
     */
    public int getCashCouponNum() {
        return NumberUtil.toInt(cashCouponNum);
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public int getGiftCouponNum() {
        return NumberUtil.toInt(giftCouponNum);
    }

    public void setGiftCouponNum(String giftCouponNum) {
        this.giftCouponNum = giftCouponNum;
    }

    public int getDisCountCouponNum() {
        return NumberUtil.toInt(disCountCouponNum);
    }

    public void setDisCountCouponNum(String disCountCouponNum) {
        this.disCountCouponNum = disCountCouponNum;
    }

    public int getWelfareCouponNum() {
        return NumberUtil.toInt(welfareCouponNum);
    }

    public void setWelfareCouponNum(String welfareCouponNum) {
        this.welfareCouponNum = welfareCouponNum;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public int getIsOpenWallet() {
        return NumberUtil.toInt(isOpenWallet);
    }

    public void setIsOpenWallet(String isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    public Double getAccountAmount() {
        return NumberUtil.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getWechatQrcodeUrl() {
        return wechatQrcodeUrl;
    }

    public void setWechatQrcodeUrl(String wechatQrcodeUrl) {
        this.wechatQrcodeUrl = wechatQrcodeUrl;
    }
    public String getIsOpenCommunity() {
        return isOpenCommunity;
    }

    public void setIsOpenCommunity(String isOpenCommunity) {
        this.isOpenCommunity = isOpenCommunity;
    }


    /**
     * Lists every field from income through shareSubheading. shareTitle, shareLogo,
     * isShowGuideEntry, levelDiscountFee, wechatQrcodeUrl and isOpenCommunity do not appear, so
     * values in those fields will not show in logged output.
     */
    @Override
    public String toString() {
        return "NewCustomerMineInfoBean{" +
                "income='" + income + '\'' +
                ", currentGrowthValue='" + currentGrowthValue + '\'' +
                ", memberType='" + memberType + '\'' +
                ", pointNum='" + pointNum + '\'' +
                ", unUseCouponNum='" + unUseCouponNum + '\'' +
                ", totalGrowthValue='" + totalGrowthValue + '\'' +
                ", isOpenIncome='" + isOpenIncome + '\'' +
                ", nickName='" + nickName + '\'' +
                ", isOpenSendPoint='" + isOpenSendPoint + '\'' +
                ", downLoadPointNum='" + downLoadPointNum + '\'' +
                ", isOpenWallet='" + isOpenWallet + '\'' +
                ", accountAmount='" + accountAmount + '\'' +
                ", favorCount='" + favorCount + '\'' +
                ", logo='" + logo + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", barCodeUrl='" + barCodeUrl + '\'' +
                ", currentVIPLevelRemark='" + currentVIPLevelRemark + '\'' +
                ", currentVIPPriviledgeCount='" + currentVIPPriviledgeCount + '\'' +
                ", orderCount='" + orderCount + '\'' +
                ", unReadSystemMsg='" + unReadSystemMsg + '\'' +
                ", unEvaluationItemNum='" + unEvaluationItemNum + '\'' +
                ", isOpenBusinessActivity='" + isOpenBusinessActivity + '\'' +
                ", backgroundPicUrl='" + backgroundPicUrl + '\'' +
                ", isOpenService='" + isOpenService + '\'' +
                ", isSVIP='" + isSVIP + '\'' +
                ", svipAdvertPicUrl='" + svipAdvertPicUrl + '\'' +
                ", svipLabel='" + svipLabel + '\'' +
                ", isOpenSVIPSend='" + isOpenSVIPSend + '\'' +
                ", sendCouponAmount='" + sendCouponAmount + '\'' +
                ", sendCouponAmountTips='" + sendCouponAmountTips + '\'' +
                ", couponNum='" + couponNum + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", serviceNum='" + serviceNum + '\'' +
                ", svipOrderId='" + svipOrderId + '\'' +
                ", svipName='" + svipName + '\'' +
                ", svipPrivilegeLabel='" + svipPrivilegeLabel + '\'' +
                ", svipGiftTips='" + svipGiftTips + '\'' +
                ", isHasBuyCard='" + isHasBuyCard + '\'' +
                ", currentVIPLevel='" + currentVIPLevel + '\'' +
                ", cashCouponNum='" + cashCouponNum + '\'' +
                ", giftCouponNum='" + giftCouponNum + '\'' +
                ", disCountCouponNum='" + disCountCouponNum + '\'' +
                ", welfareCouponNum='" + welfareCouponNum + '\'' +
                ", waitBuyerPayNum='" + waitBuyerPayNum + '\'' +
                ", waitSellerSendGoodsNum='" + waitSellerSendGoodsNum + '\'' +
                ", waitBuyerConfirmGoodsNum='" + waitBuyerConfirmGoodsNum + '\'' +
                ", returnGoodsNum='" + returnGoodsNum + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", guiderId='" + guiderId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", guiderLogo='" + guiderLogo + '\'' +
                ", guiderNick='" + guiderNick + '\'' +
                ", guiderBack='" + guiderBack + '\'' +
                ", vipExpiredTime='" + vipExpiredTime + '\'' +
                ", svipOpenOrRenewTips='" + svipOpenOrRenewTips + '\'' +
                ", shareSubheading='" + shareSubheading + '\'' +
                '}';
    }
}
