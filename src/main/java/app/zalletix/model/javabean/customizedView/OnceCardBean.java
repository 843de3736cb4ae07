/*
 * Describes a card module of a custom page: type, style and title as text, a total count, the list
 * of cards, and one advertisement given by a picture link, a height, a type, and a link id and
 * value. Each card carries an id, a picture link, a title, a numeric member price and a numeric
 * status. Every field at both levels has a getter and setter pair, and both classes are
 * Serializable, so the whole module can be written with Java serialization.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 卡片模块：类型、样式、标题、卡片列表和模块广告。
 */
public class OnceCardBean implements Serializable {

    private String modularType;
    private String modularStyle;
    private String modularTitle;
    /**
     * Separate from the list: nothing here keeps itemTotal equal to the size of modularDataList.
     */
    private int itemTotal;
    private List<ModularDataListBean> modularDataList;
    private String advertisementPicUrl;
    private int advertisementHeight;
    /**
     * An int code that reads 0 until it is set.
     */
    private int advertisementType;
    /**
     * linkId and linkValue are stored as given; this class does not relate them to
     * advertisementType.
     */
    private String linkId;
    private String linkValue;

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * 一张卡片：图片、标题、会员价和状态（1 下架，2 售罄）。
     */
    public static class ModularDataListBean implements Serializable {

        private String cardId;
        private String picUrl;
        private String title;
        /**
         * A double, so summing prices can show binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, which shows up if totals are displayed without rounding.
         */
        private double memberPrice;
        /**
         * An int that is 0 until set, and 0 is neither of the two documented status codes.
         */
        private int status;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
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

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
