/*
 * Holds a user's published-content summary: follower and content totals, each as a raw value and a
 * separate display string, plus one ContentListBean per published item. Everything is stored as
 * Strings exactly as set and returned unchanged, and no display text is derived from the raw
 * totals here. The @Keep annotation keeps the class from being removed or renamed by Android code
 * shrinking.
 */
package app.zalletix.model.javabean.customer;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 我的图文发布
 * */

@Keep
public class MyPublish {

    /**
     * followsTotal and followsTotalDisplay are set independently, and nothing keeps the display
     * text in step with the raw value.
     */
    private String followsTotal;
    private String followsTotalDisplay;
    private String publishContentTotal;
    private String publishContentTotalDisplay;
    /**
     * Null until set, and the getter returns the stored list itself, so edits to it change this
     * object.
     */
    private List<ContentListBean> contentList;

    public String getFollowsTotalDisplay() {
        return followsTotalDisplay;
    }

    public void setFollowsTotalDisplay(String followsTotalDisplay) {
        this.followsTotalDisplay = followsTotalDisplay;
    }

    public String getPublishContentTotalDisplay() {
        return publishContentTotalDisplay;
    }

    public void setPublishContentTotalDisplay(String publishContentTotalDisplay) {
        this.publishContentTotalDisplay = publishContentTotalDisplay;
    }

    public String getFollowsTotal() {
        return followsTotal;
    }

    public void setFollowsTotal(String followsTotal) {
        this.followsTotal = followsTotal;
    }

    public String getPublishContentTotal() {
        return publishContentTotal;
    }

    public void setPublishContentTotal(String publishContentTotal) {
        this.publishContentTotal = publishContentTotal;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * A static nested class, so entries can be created without a MyPublish instance, unlike the
     * inner item classes in the coupon and delivery beans.
     */
    public static class ContentListBean {

        private String contentId;
        private String contentTitle;
        private String contentPic;
        private String contributorId;
        /**
         * Three browse figures sit side by side, browseVolume, browseVolumeTotal and its display
         * text, and this class computes none of them from another.
         */
        private String browseVolume;
        private String browseVolumeTotal;
        private String browseVolumeTotalDisplay;
        private String collectionVolume;
        private String collectionVolumeTotal;
        private String collectionVolumeTotalDisplay;
        /**
         * The fictitious volumes are stored apart from the real ones, and nothing here adds them
         * into the totals, so any combined figure comes from whoever sets the fields.
         */
        private String fictitiousBrowseVolume;
        private String fictitiousCollectionVolume;
        /**
         * createTime is a plain String with no date parsing or format check.
         */
        private String createTime;
        /**
         * status and selectedType are text codes returned as set, with no allowed values enforced
         * here.
         */
        private String status;
        private String selectedType;

        public String getBrowseVolumeTotalDisplay() {
            return browseVolumeTotalDisplay;
        }

        public void setBrowseVolumeTotalDisplay(String browseVolumeTotalDisplay) {
            this.browseVolumeTotalDisplay = browseVolumeTotalDisplay;
        }

        public String getCollectionVolumeTotalDisplay() {
            return collectionVolumeTotalDisplay;
        }

        public void setCollectionVolumeTotalDisplay(String collectionVolumeTotalDisplay) {
            this.collectionVolumeTotalDisplay = collectionVolumeTotalDisplay;
        }

        public String getSelectedType() {
            return selectedType;
        }

        public void setSelectedType(String selectedType) {
            this.selectedType = selectedType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getContentPic() {
            return contentPic;
        }

        public void setContentPic(String contentPic) {
            this.contentPic = contentPic;
        }

        public String getContributorId() {
            return contributorId;
        }

        public void setContributorId(String contributorId) {
            this.contributorId = contributorId;
        }

        public String getBrowseVolume() {
            return browseVolume;
        }

        public void setBrowseVolume(String browseVolume) {
            this.browseVolume = browseVolume;
        }

        public String getBrowseVolumeTotal() {
            return browseVolumeTotal;
        }

        public void setBrowseVolumeTotal(String browseVolumeTotal) {
            this.browseVolumeTotal = browseVolumeTotal;
        }

        public String getCollectionVolume() {
            return collectionVolume;
        }

        public void setCollectionVolume(String collectionVolume) {
            this.collectionVolume = collectionVolume;
        }

        public String getCollectionVolumeTotal() {
            return collectionVolumeTotal;
        }

        public void setCollectionVolumeTotal(String collectionVolumeTotal) {
            this.collectionVolumeTotal = collectionVolumeTotal;
        }

        public String getFictitiousBrowseVolume() {
            return fictitiousBrowseVolume;
        }

        public void setFictitiousBrowseVolume(String fictitiousBrowseVolume) {
            this.fictitiousBrowseVolume = fictitiousBrowseVolume;
        }

        public String getFictitiousCollectionVolume() {
            return fictitiousCollectionVolume;
        }

        public void setFictitiousCollectionVolume(String fictitiousCollectionVolume) {
            this.fictitiousCollectionVolume = fictitiousCollectionVolume;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
