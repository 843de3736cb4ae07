/*
 * Carries everything known about one product for its detail page: identity and images, prices as
 * strings, sales and stock counts, points exchange, pre-sale and promotion flags, group-buy data
 * with the groups now open, a bargain id, the business and brand, and label lists. Yes/no values
 * such as hasLike, isPreSale and isPromotion are ints compared with 1, not booleans. The class has
 * no setters, and unlike the SKU beans it does not implement Serializable.
 */
package app.zalletix.model.javabean.productDetail;

import java.math.BigDecimal;
import java.util.List;

import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;

/**
 * 商品详情
 */
public class ProDetailBean {

    /**
     * 商品id
     */
    private String localItemId;
    /**
     * 商品类型
     */
    private int itemType;
    private String title;
    private String picUrl;
    /**
     * 商品轮播图
     */
    private String[] picsPathList;
    private String videoUrl;
    /**
     * 售价，多规格时为 "低~高"
     */
    private String price;
    private String memberPrice;
    /**
     * 会员价标签，有值时为面议/询价商品
     */
    private String memberPriceLabel;
    private String marketPrice;
    private int saleNum;
    /**
     * 库存
     */
    private int storeCount;
    /**
     * The remaining count is kept apart from storeCount; the two arrive as separate values.
     */
    private int surplusNum;
    /**
     * 积分兑换商品另付的金额
     */
    private BigDecimal exchangePayAmount;
    /**
     * Points needed for the exchange; together with exchangePayAmount it gives the full price of a
     * points item, for example 500 points plus 9.90.
     */
    private int exchangePointNum;
    /**
     * 是否已收藏：1已收藏
     */
    private int hasLike;
    /**
     * 是否预售：1是
     */
    private int isPreSale;
    /**
     * 预售状态：1未开始 2预售中 3已结束
     */
    private int preSaleStatus;
    /**
     * 是否促销：1是
     */
    private int isPromotion;
    /**
     * The promotion end time and tag text only matter when isPromotion is 1.
     */
    private String promotionEndTime;
    private String promotionTag;
    /**
     * 是否显示套餐：1是
     */
    private int isShowPackageItem;
    /**
     * 拼团活动id，为空时不是拼团商品
     */
    private String groupActivityId;
    /**
     * The group detail id is a string here, while OrderBean holds its group detail id as an int.
     */
    private String groupDetailId;
    /**
     * 拼团状态：1进行中
     */
    private int groupStauts;
    /**
     * Group price, hint, end time and group stock all arrive as strings; parse itemGroupStock
     * before comparing it with counts.
     */
    private String groupPrice;
    /**
     * 成团人数
     */
    private String groupNum;
    private String groupActivityHint;
    private String groupEndTime;
    private String itemGroupStock;
    /**
     * 正在拼的团
     */
    private List<GroupOnOrderListBean.GroupOnOrder> groupList;
    private String bargainId;
    /**
     * The business id is an int, while brandId is a string.
     */
    private int businessId;
    private String businessName;
    private String businessMobile;
    private String brandId;
    private String brandName;
    /**
     * 所属行业，含 "1" 时为该行业商品
     */
    private List<String> belongIndustryList;
    /**
     * Delivery methods for the product as a whole; ProSkuInfoBean carries its own list for a
     * chosen spec.
     */
    private List<DeliveryTypeBean> deliveryTypeList;
    private List<String> itemLabelList;
    private List<String> itemServiceTipsList;

    public String getLocalItemId() {
        return localItemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Returns the array itself, so changes made by the caller show up here too.
     */
    public String[] getPicsPathList() {
        return picsPathList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    /**
     * This is a BigDecimal, unlike the string prices, so it can be added and compared exactly; it
     * is null when not filled.
     */
    public BigDecimal getExchangePayAmount() {
        return exchangePayAmount;
    }

    public int getExchangePointNum() {
        return exchangePointNum;
    }

    /**
     * Returns the raw int: 1 means liked, and any other value means not liked.
     */
    public int getHasLike() {
        return hasLike;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    /**
     * Holds 1, 2 or 3 as listed in the field comment; read it only when getIsPreSale() returns 1.
     */
    public int getPreSaleStatus() {
        return preSaleStatus;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public int getIsShowPackageItem() {
        return isShowPackageItem;
    }

    /**
     * Both null and empty mean the product is not a group product, so check for both before using
     * the value.
     */
    public String getGroupActivityId() {
        return groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    /**
     * The spelling follows the field name; 1 means the group buy is running.
     */
    public int getGroupStauts() {
        return groupStauts;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    /**
     * Group size as text, for example "3"; parse it before comparing it with member counts.
     */
    public String getGroupNum() {
        return groupNum;
    }

    public String getGroupActivityHint() {
        return groupActivityHint;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public String getItemGroupStock() {
        return itemGroupStock;
    }

    /**
     * The open groups a user could join; each element is the nested GroupOnOrder type of the
     * group-on list bean.
     */
    public List<GroupOnOrderListBean.GroupOnOrder> getGroupList() {
        return groupList;
    }

    public String getBargainId() {
        return bargainId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * To test for the industry, check whether the list contains "1"; guard against a null list
     * first.
     */
    public List<String> getBelongIndustryList() {
        return belongIndustryList;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public List<String> getItemLabelList() {
        return itemLabelList;
    }

    public List<String> getItemServiceTipsList() {
        return itemServiceTipsList;
    }
}
