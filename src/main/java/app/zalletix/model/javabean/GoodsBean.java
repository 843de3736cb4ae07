/*
 * Holds one goods item's data mostly as String fields and converts them only when read. Numeric
 * getters turn the stored text into an int or double through NumberUtil. The text price getters
 * format through a per-instance DecimalFormat with two fixed decimals. Because that formatter is
 * transient, readObject rebuilds it after deserialization so the formatted getters keep working.
 * Two beans are equal when goodsName, localItemId and tmallShopId match, and the MvpView callbacks
 * are overridden with empty bodies.
 */
package app.zalletix.model.javabean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 商品简单bean
 */
public class GoodsBean extends BaseBean implements MvpView, Serializable {
    /**
     * 在架售卖
     */
    public static final int GOODS_STATUS_SALE = 0;
    /**
     * 下架
     */
    public static final int GOODS_STATUS_UNSALE = 1;
    /**
     * 售罄
     */
    public static final int GOODS_STATUS_SALE_OUT = 2;

    /**
     * Most values keep the exact String handed to the setter and are converted only when a getter
     * is called, so whatever NumberUtil makes of that text is recomputed on every read.
     */
    private String flag;
    /**
     * goodsName, nick and goodsDeS start as empty strings rather than null, but their setters
     * store whatever is passed, null included, and their getters return it unchanged.
     */
    private String goodsName = "";
    private String nick = "";
    private String summary;
    /**
     * promotionPrice defaults to "0.0" while the other money fields default to "0.00"; the text
     * getters print two decimals either way because the df pattern fixes them.
     */
    private String promotionPrice = "0.0";
    private String itemType;
    private String stockNum;
    private String hasLike;
    private String likeNum;
    private String goodsDeS = "";
    private String range;
    /**
     * minSaleNum and hasIntro are plain ints, so they are 0 until set and need no conversion in
     * their getters.
     */
    private int minSaleNum;
    private String commission = "0.00";
    private String storeId;
    private String salesPrice = "0.00";
    private String itemStatus;
    private String itemTradeType;
    /**
     * transient keeps the formatter out of the serialized form; pattern "0.00" prints at least one
     * integer digit and exactly two decimals, rounding half-even by default, so 3 gives "3.00",
     * 0.125 gives "0.12" and 0.375 gives "0.38".
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");
    private String updateTime;
    private String memberPrice = "0.00";
    private int hasIntro;
    private boolean recommend;
    /**
     * localItemId and tmallShopId, together with goodsName, form the identity used by equals and
     * hashCode; changing any of them while the bean sits in a HashSet or is a HashMap key leaves
     * it in the wrong bucket.
     */
    private String localItemId = "";
    private String itemNum;
    private String tmallShopId = "";
    private String storeCount;
    private String isHasSku;
    private String videoIconUrl;
    private String svipLabel;
    private String discountLabel;               // 商品折扣
    private String memberPriceLabel;            // 普通会员
    private String reducePriceLabel;            // 商品减价
    private String reducePrice;                 // 商品减价金额
    private String tmallShopName = "";
    private String discount;
    private String saleNum;
    private String isPreSale;

    public GoodsBean() {
    }

    /**
     * defaultReadObject restores the non-transient fields, but the transient df comes back null,
     * so a new formatter is built here; without it getPromotionPrice, getMemberPriceText and
     * getPriceText would throw NullPointerException on a deserialized bean.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    public int getMinSaleNum() {
        return minSaleNum;
    }

    public void setMinSaleNum(int minSaleNum) {
        this.minSaleNum = minSaleNum;
    }

    public int getHasIntro() {
        return hasIntro;
    }

    public void setHasIntro(int hasIntro) {
        this.hasIntro = hasIntro;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * Like the other int getters here, the value is re-parsed from the stored String on each call
     * rather than cached.
     */
    public int getItemNum() {
        return NumberUtil.toInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getStoreCount() {
        return NumberUtil.toInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * @return 是否存在多规格
     */
    public boolean isHasSku() {
        // True only when NumberUtil.toInt yields exactly 1, so a parsed 1 gives true while 0 or 2
        // gives false.
        return NumberUtil.toInt(isHasSku) == 1;
    }

    public void setIsHasSku(String isHasSku) {
        this.isHasSku = isHasSku;
    }

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    public String getSvipLabel() {
        // A null label, whether passed to the setter or never set, comes back as an empty string,
        // so callers can use the result without a null check.
        return svipLabel == null ? "" : svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    /**
     * The setter takes text and this getter returns an int, so the value reads back as whatever
     * NumberUtil.toInt makes of the stored string, not as the string itself.
     */
    public int getItemStatus() {
        return NumberUtil.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemTradeType() {
        return NumberUtil.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * storeId is set and stored as a String but returned as an int, so a caller needing the
     * original text cannot get it from this bean.
     */
    public int getStoreId() {
        return NumberUtil.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Parsed to double on each call; getMemberPriceText formats this same value.
     */
    public double getMemberPrice() {
        return NumberUtil.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getHasLike() {
        return NumberUtil.toInt(hasLike);
    }

    public int getItemType() {
        return NumberUtil.toInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getLikeNum() {
        return NumberUtil.toInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getSalesPrice() {
        return NumberUtil.toDouble(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }


    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFlag() {
        return NumberUtil.toInt(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPromotionPrice() {
        return df.format(NumberUtil.toDouble(promotionPrice));
    }

    public double getPromotionPriceInDouble() {
        return NumberUtil.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStockNum() {
        return NumberUtil.toInt(stockNum);
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public double getCommission() {
        return NumberUtil.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Same value as isRecommend; both accessor forms read the single recommend field.
     */
    public boolean getRecommend() {
        return this.recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getGoodsDeS() {
        return goodsDeS;
    }

    public void setGoodsDeS(String goodsDeS) {
        this.goodsDeS = goodsDeS;
    }

    public String getLocalItemId() {
        // The field starts as "" but setLocalItemId can store null, so this getter maps null back
        // to "".
        return localItemId == null ? "" : localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * price is not declared in this class, so this override reads the field inherited from
     * BaseBean and parses it to double.
     */
    @Override
    public double getPrice() {

        return NumberUtil.toDouble(price);
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPriceText() {
        return df.format(getMemberPrice());
    }

    /**
     * Formats getPrice with df, so a parsed 7 reads as "7.00".
     */
    public String getPriceText() {
        return df.format(getPrice());
    }

    @Override
    public int hashCode() {
        // This combines the same three fields that equals compares, so equal beans hash alike. A
        // null field hashes as 0.
        int result = goodsName != null ? goodsName.hashCode() : 0;
        result = 31 * result + (localItemId != null ? localItemId.hashCode() : 0);
        result = 31 * result + (tmallShopId != null ? tmallShopId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // After the identity shortcut, the getClass comparison means an instance of a subclass
        // never equals a GoodsBean, even with the same three fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsBean bean = (GoodsBean) o;

        // TextUtils.equals treats two null values as equal, so two beans whose names and ids are
        // all null compare equal.
        return TextUtils.equals(goodsName, bean.goodsName) && TextUtils.equals(localItemId, bean.localItemId)
                && TextUtils.equals(tmallShopId, bean.tmallShopId);

    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String message) {

    }

    @Override
    public void showToast(@NonNull String message) {

    }

    @Override
    public void showToast(int resId) {

    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    /**
     * Declared after its accessors but still an ordinary instance field: false until setPublish
     * runs, and serialized with the rest of the bean.
     */
    private boolean publish;

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getSaleNum() {
        return NumberUtil.toInt(saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsPreSale() {
        return NumberUtil.toInt(isPreSale);
    }

    public boolean isPreSale() {
        // True only when the stored value parses to 1, so any other number, such as 0 or 2, gives
        // false.
        return getIsPreSale() == 1;
    }

}
