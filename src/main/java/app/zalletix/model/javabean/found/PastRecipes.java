/*
 * Holds one list of past recipe issues with a total; each issue gives an id, a picture link and a
 * number field, all as text and read-only.
 */
package app.zalletix.model.javabean.found;

import java.util.List;

/**
 * 往期食谱
 */
public class PastRecipes {

    private List<PastRecipesItem> data;
    /**
     * The total is text here, so it needs a parse before use as a count.
     */
    private String total;

    public List<PastRecipesItem> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    /**
     * 一期食谱
     */
    public static class PastRecipesItem {

        private String daysId;
        private String picUrl;
        private String daysLessuNum;

        public String getDaysId() {
            return daysId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getDaysLessuNum() {
            return daysLessuNum;
        }
    }
}
