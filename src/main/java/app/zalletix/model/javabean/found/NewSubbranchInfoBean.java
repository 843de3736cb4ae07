/*
 * Holds one page of a store's promotion items together with a total count; each item has a title,
 * a start and an end time as text, and a link. total is separate from the list, so the page may
 * hold fewer items than total reports.
 */
package app.zalletix.model.javabean.found;

import java.util.List;

/**
 * 门店详情页的一页：门店的促销资讯
 */
public class NewSubbranchInfoBean {

    private int total;
    private List<ItemWikipediaModel> itemWikipediaList;

    public int getTotal() {
        return total;
    }

    public List<ItemWikipediaModel> getItemWikipediaList() {
        return itemWikipediaList;
    }

    /**
     * 一条促销资讯
     */
    public static class ItemWikipediaModel {
        private String itemWikipediaTitle;
        private String startTime;
        private String endTime;
        private String itemWikipediaUrl;

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }
    }
}
