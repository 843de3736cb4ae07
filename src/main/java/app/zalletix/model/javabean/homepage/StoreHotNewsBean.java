/*
 * A titled list of store news entries with a numeric total; each entry carries its id, title,
 * address, time, type, summary, status, shop, store and dates, all as read-only text. Unlike most
 * beans here, neither class is Serializable.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * 门店热点资讯列表
 */
public class StoreHotNewsBean {

    private String title;
    /**
     * Nothing here ties this int to the list size; iterate over the list itself.
     */
    private int total;
    private List<ItemWikipediaModelBean> itemWikipediaModel;

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public List<ItemWikipediaModelBean> getItemWikipediaModel() {
        return itemWikipediaModel;
    }

    /**
     * 一条资讯；type 为 guiderKnowledge（知识）、guiderNew（专题）或 guiderActivity（活动），
     * activeStatus 0 未开始，1 进行中，2 已结束
     */
    public static class ItemWikipediaModelBean {

        private String itemWikipediaId;
        private String itemWikipediaTitle;
        private String itemWikipediaUrl;
        private String created;
        /**
         * Type is compared as text against the values named above; an unknown value matches none
         * of them.
         */
        private String type;
        private String summary;
        /**
         * Status is text, so compare it with "0", "1" or "2", not with numbers.
         */
        private String activeStatus;
        private String activityShop;
        private String storeName;
        private String startTime;
        private String endTime;

        public String getItemWikipediaId() {
            return itemWikipediaId;
        }

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public String getCreated() {
            return created;
        }

        public String getType() {
            return type;
        }

        public String getSummary() {
            return summary;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public String getActivityShop() {
            return activityShop;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
