/*
 * Holds the app's share-reward settings for three cases: new-member sharing, product forwarding
 * and featured-article forwarding. Each case has an on/off flag, a points-per-share amount and a
 * maximum. All values are stored as strings and parsed only when read, through NumberUtil.toInt.
 * The flags come back as booleans and the product and article amounts as ints, but the two
 * new-member amounts come back as raw strings.
 */
package app.zalletix.model.javabean.share;

import com.sylarix.androidframe.common.number.NumberUtil;

/**
 * App分享配置
 */
public class ShareBusinessConfigBean {

    private String isNewOpenShareSendIntegral;//新会员分享可送
    private String isNewShareOneIntegralNum;//新会员分享所得积分
    private String isNewMaxIntegralNum; //新会员分享积分最大数

    private String isOpenShareItemSendIntegral;//C商品转发是否送积分
    private String shareItemIntegralNum;//每次分享可获得积分
    private String maxItemIntegralNum;//分享获得最大积分

    private String isOpenShareArticleSendIntegral;//精品推荐转发是否送积分
    private String shareArticleIntegralNum;//每次转发可获得积分
    private String maxArticleIntegralNum;//最大获得积分

    /**
     * The flag counts as on only when NumberUtil.toInt returns exactly 1; any other result, such
     * as 0 or 2, reads as off.
     */
    public boolean isNewOpenShareSendIntegral() {
        return NumberUtil.toInt(isNewOpenShareSendIntegral) == 1;
    }

    /**
     * Stores the raw flag text; it is parsed only when isNewOpenShareSendIntegral is called.
     */
    public void setisNewOpenShareSendIntegral(String isNewOpenShareSendIntegral) {
        this.isNewOpenShareSendIntegral = isNewOpenShareSendIntegral;
    }

    /**
     * Unlike the product and article amounts, both new-member numbers are returned unparsed, so
     * callers must convert them themselves.
     */
    public String getIsNewShareOneIntegralNum() {
        return isNewShareOneIntegralNum;
    }

    public void setIsNewShareOneIntegralNum(String isNewShareOneIntegralNum) {
        this.isNewShareOneIntegralNum = isNewShareOneIntegralNum;
    }

    public String getIsNewMaxIntegralNum() {
        return isNewMaxIntegralNum;
    }

    public void setIsNewMaxIntegralNum(String isNewMaxIntegralNum) {
        this.isNewMaxIntegralNum = isNewMaxIntegralNum;
    }

    /**
     * Uses the same check as the new-member flag: product forwarding earns points only when the
     * parsed value is 1.
     */
    public boolean isOpenShareItemSendIntegral() {
        return NumberUtil.toInt(isOpenShareItemSendIntegral) == 1;
    }

    public void setIsOpenShareItemSendIntegral(String isOpenShareItemSendIntegral) {
        this.isOpenShareItemSendIntegral = isOpenShareItemSendIntegral;
    }

    /**
     * Article forwarding is on under the same rule, a parsed value of exactly 1.
     */
    public boolean isOpenShareArticleSendIntegral() {
        return NumberUtil.toInt(isOpenShareArticleSendIntegral) == 1;
    }

    public void setIsOpenShareArticleSendIntegral(String isOpenShareArticleSendIntegral) {
        this.isOpenShareArticleSendIntegral = isOpenShareArticleSendIntegral;
    }

    /**
     * Parsed again from the stored string on every call; nothing here caches the result or checks
     * it against the maximum.
     */
    public int getShareItemIntegralNum() {
        return NumberUtil.toInt(shareItemIntegralNum);
    }

    public void setShareItemIntegralNum(String shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    /**
     * The product maximum is parsed the same way; nothing here makes sure it is at least the
     * per-share amount.
     */
    public int getMaxItemIntegralNum() {
        return NumberUtil.toInt(maxItemIntegralNum);
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }

    /**
     * The article amounts follow the same pattern as the product ones: parsed on each read, with
     * nothing linking them to each other.
     */
    public int getShareArticleIntegralNum() {
        return NumberUtil.toInt(shareArticleIntegralNum);
    }

    public void setShareArticleIntegralNum(String shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public int getMaxArticleIntegralNum() {
        return NumberUtil.toInt(maxArticleIntegralNum);
    }

    public void setMaxArticleIntegralNum(String maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }
}
