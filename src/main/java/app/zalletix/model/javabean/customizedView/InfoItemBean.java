/*
 * Describes one information item: an id, title, summary, picture link, type and activity status as
 * text, plus a list of goods that each carry only a picture link. All fields at both levels have
 * getter and setter pairs.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯模块的一条资讯；type "guiderActivity" 为导购活动
 */
public class InfoItemBean implements Serializable {

    private String itemWikipediaId;
    private String title;
    private String summary;
    private String picUrl;
    private String type;
    /**
     * Held as text, so code comparing it must use equals on the string; == compares references and
     * can fail for equal text.
     */
    private String activeStatus;
    /**
     * The nested InfoGoodsBean implements Serializable because this outer class does, and a
     * serialized item writes every element of this list.
     */
    private List<InfoGoodsBean> itemList;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<InfoGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<InfoGoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * 资讯里的商品
     */
    public static class InfoGoodsBean implements Serializable {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
