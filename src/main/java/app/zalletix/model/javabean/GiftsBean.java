/*
 * Holds one gift goods item with most values kept as the strings they were set with, parsing them
 * into ints or doubles through NumberUtil each time a getter is called. Price text getters format
 * those doubles with one shared two-decimal DecimalFormat, which is recreated in readObject
 * because it is not serialized. hasIntro is the one int field, stored as an int and returned as
 * is. The MvpView callbacks have empty bodies, so they do nothing. Equality and hashing depend
 * only on goods name, local item id and shop id.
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

public class GiftsBean extends BaseBean implements MvpView, Serializable {
    /**
     * Match the codes returned by getItemStatus(): 0 on sale, 1 not listed, 2 sold out.
     */
    public static final int GOODS_STATUS_SALE = 0;//在售
    public static final int GOODS_STATUS_UNSALE = 1;//未上架
    public static final int GOODS_STATUS_SALE_OUT = 2;//已售罄
    /**
     * Flags and counts stay as strings until read, so a setter never rejects text; the getter's
     * NumberUtil call decides the number.
     */
    private String range;// 是否是Vip商品 0：否 1：是
    private String itemNum;// 商品总量
    private String isHasSku;// 是否有SKU 0:无 1:有
    private String storeCount;
    private String skuId;
    private String videoIconUrl;//能否进入视频商品Icon
    private String svipLabel;//超级会员标签
    private boolean recommend; //是否是店长推荐
    private String isPreSale;//是否是预售商品
    private String discountLabel;// 优惠标签
    private String memberPriceLabel;//专享价标签
    private String reducePriceLabel;
    private String reducePrice;//差价
    private String itemStatus;//0 在售  1 下架 2 售罄
    private String itemTradeType;//0-普通销售。 1-虚拟销售
    private String storeId;// 门店Id
    private String updateTime;// 上架时间
    /**
     * Price strings start with parseable defaults, so price getters work before any setter runs;
     * promotionPrice "0.0" still formats as "0.00".
     */
    private String memberPrice = "0.00";// 会员价
    private String hasLike; // 是否喜欢
    private String itemType; //1为视频商品 2为普通图文
    private String likeNum;// 喜欢次数
    private String summary;// 视频描述
    private String salesPrice = "0.00"; // 市场价
    private String nick = "";// 店铺昵称
    private String flag; // 商品类型  0 本地商品（默认） 1 分享赚商品  2 送货上门商品

    /**
     * 是否有详情,1有
     */
    private int hasIntro;

    private String goodsName = "";
    private String goodsDeS = "";
    private String localItemId = "";
    private String tmallShopId = "";
    private String promotionPrice = "0.0";
    private String commission = "0.00";
    private String stockNum;
    private boolean publish;
    private String tmallShopName = "";
    private String discount;
    private String saleNum;
    /**
     * Transient, so it is skipped by serialization and must be rebuilt in readObject. The pattern
     * has no grouping: 1234.5 formats as "1234.50", using the default locale's separator.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * defaultReadObject restores the other fields first. df would then be null, so it is rebuilt;
     * without this, every formatting getter on a deserialized copy would throw
     * NullPointerException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    /**
     * Unlike the string-backed flags, this int is returned as stored with no parsing, and no
     * boolean helper wraps the check for 1.
     */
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
     * True only when the parsed value is exactly 1.
     */
    public boolean isHasSku() {
        return NumberUtil.toInt(isHasSku) == 1;
    }

    public void setIsHasSku(String isHasSku) {
        this.isHasSku = isHasSku;
    }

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

    /**
     * Null becomes an empty string, so callers can put the label straight into text; the other
     * label getters may return null.
     */
    public String getSvipLabel() {
        return svipLabel == null ? "" : svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    /**
     * Returns the same field as getRecommend().
     */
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
     * Compare the result with the GOODS_STATUS_* constants above.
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

    /**
     * For example, "3" gives 3.0 and then "3.00", and the default "0.0" gives "0.00".
     */
    public String getPromotionPrice() {
        return df.format(NumberUtil.toDouble(promotionPrice));
    }

    /**
     * Same value as getPromotionPrice() but as an unformatted double for calculations.
     */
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

    public boolean getRecommend() {
        return recommend;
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

    /**
     * Null becomes "" here, while equals and hashCode read the raw field, so null and "" ids count
     * as different there even though this getter returns the same text.
     */
    public String getLocalItemId() {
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
     * price is inherited from BaseBean as a string; it is parsed on each call.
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

        // For example, memberPrice "9.9" gives "9.90".
        return df.format(getMemberPrice());
    }

    public String getPriceText() {
        // Formats through the overridden getPrice(), so it reflects the inherited price string.
        return df.format(getPrice());
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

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

    /**
     * isPreSale() uses this and is true only for code 1.
     */
    public int getIsPreSale() {
        return NumberUtil.toInt(isPreSale);
    }

    public boolean isPreSale() {
        return getIsPreSale() == 1;
    }

    /**
     * The MvpView methods are empty, so loading, error and toast calls made on this bean have no
     * effect.
     */
    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void showToast(@NonNull String text) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared exactly, so a subclass instance is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;

        GiftsBean that = (GiftsBean) o;

        // TextUtils.equals treats two nulls as equal. Prices, stock and hasIntro are ignored, so
        // beans that differ only in those are equal.
        return  TextUtils.equals(goodsName, that.goodsName) && TextUtils.equals(localItemId, that.localItemId) && TextUtils.equals(tmallShopId, that.tmallShopId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, keeping the equals and hashCode contract: 31 *
        // (31 * h(goodsName) + h(localItemId)) + h(tmallShopId), where a null field adds 0.
        int result = goodsName == null ? 0 : goodsName.hashCode();
        result = 31 * result + (localItemId == null ? 0 : localItemId.hashCode());
        result = 31 * result + (tmallShopId == null ? 0 : tmallShopId.hashCode());
        return result;
    }

}
