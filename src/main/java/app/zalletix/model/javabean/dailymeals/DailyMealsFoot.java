/*
 * Models the footer of a daily-meals page: a total count and a list of recommended entries. Each
 * entry has a picture URL, a selected id and title, and raw browse and collection counts. total is
 * an int set on its own, so nothing keeps it equal to the size of recommendContent, and it reads 0
 * until set.
 */
package app.zalletix.model.javabean.dailymeals;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class DailyMealsFoot {


    private int total;
    private List<RecommendContentBean> recommendContent;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendContentBean> getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(List<RecommendContentBean> recommendContent) {
        this.recommendContent = recommendContent;
    }

    /**
     * Entries carry only raw counts with no Display fields, so any formatting of browseVolume or
     * collectionVolume happens in the caller.
     */
    public static class RecommendContentBean {


        private String picUrl;
        private String selectedId;
        private String browseVolume;
        private String collectionVolume;
        private String selectedTitle;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSelectedId() {
            return selectedId;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        public String getBrowseVolume() {
            return browseVolume;
        }

        public void setBrowseVolume(String browseVolume) {
            this.browseVolume = browseVolume;
        }

        public String getCollectionVolume() {
            return collectionVolume;
        }

        public void setCollectionVolume(String collectionVolume) {
            this.collectionVolume = collectionVolume;
        }

        public String getSelectedTitle() {
            return selectedTitle;
        }

        public void setSelectedTitle(String selectedTitle) {
            this.selectedTitle = selectedTitle;
        }
    }
}
