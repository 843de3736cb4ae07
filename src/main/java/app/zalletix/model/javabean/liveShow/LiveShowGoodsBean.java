/*
 * Deprecated holder for one goods item shown in a live show. It stores every value as a String and
 * turns price, member price, range and the first-recommend flag into numbers only when they are
 * read. The price getters parse through NumberUtil, and the Text variants format that number with
 * the bean's two-decimal pattern and a ¥ prefix, so parsing happens on every call rather than once
 * at set time.
 */
package app.zalletix.model.javabean.liveShow;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.text.DecimalFormat;

@Deprecated
public class LiveShowGoodsBean {
    /**
     * Pattern 0.00 always gives two decimals and at least one integer digit, so 12.5 becomes 12.50
     * and 0.456 becomes 0.46; transient keeps the formatter out of serialized output, and each
     * bean owns its own instance.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    private String storeId;
    private String localItemId;
    private String picUrl;
    private String title;
    private String price;
    private String memberPrice;
    private String range;
    private String isFirstRecommItem;
    private String reducePrice;                 //节省的金额
    private String reducePriceLabel;            //节省的金额显示文字
    private String memberPriceLabel;            //会员价显示文字
    private String discountLabel;               //降价显示文字

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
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

    public String getPriceText(){
        return "¥" + df.format(getPrice());
    }

    public double getPrice() {
        return NumberUtil.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPriceText(){
        return "¥" + df.format(getMemberPrice());
    }

    /**
     * Member price is read independently of price; nothing here checks that it is lower.
     */
    public double getMemberPrice() {
        return NumberUtil.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getRange() {
        return NumberUtil.toInt(range);
    }

    public void setRange(String range) {
        this.range = range;
    }

    public boolean isFirstRecommItem() {
        // True only when the parsed value equals 1; any other number gives false.
        return NumberUtil.toInt(isFirstRecommItem) == 1;
    }

    public void setIsFirstRecommItem(String isFirstRecommItem) {
        this.isFirstRecommItem = isFirstRecommItem;
    }
}
