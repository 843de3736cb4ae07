/*
 * Models one daily-meals post: author fields, text content, picture URLs, labels, counters and a
 * list of modules that each hold link-bearing collocation entries. Most counters come in pairs, a
 * raw value and a Display value, stored as separate strings that this class never derives from
 * each other. Accessors are plain field reads and writes, though one accessor's spelling differs
 * in case from its field. The nested types are static, so they can be built without an outer
 * instance.
 */
package app.zalletix.model.javabean.dailymeals;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which matters
 * when fields are filled by reflection using their declared names.
 */
@Keep
public class DailyMeals {


    /**
     * Each raw counter has a Display twin: browse, collection, comment and likes. Setting one
     * leaves the other unchanged, so an update must write both or the shown text and the count
     * drift apart.
     */
    private String browseVolume;
    private String collectionVolume;
    private String collectionVolumeDisplay;
    private String commentVolume;
    private String commentVolumeDisplay;
    private String content;
    private String contributorId;
    private String contributorName;
    private String contributorNickname;
    private String contributorPic;
    /**
     * Typed as Object, so any value that is set is kept as is, and a reader must check its runtime
     * type before using it. createTimeDisplay holds a separate text form.
     */
    private Object createTime;
    private String createTimeDisplay;
    private String daysId;
    private String daysLessuNum;
    /**
     * isCare, isCollection and isLikes are flag values kept as text, so any true/false test is a
     * string comparison by the caller.
     */
    private String isCare;
    private String isCollection;
    private String isLikes;
    private String likesVolume;
    private String likesVolumeDisplay;
    private String phone;

    private String contributorVipLevel; //达人等级
    public String getContributorVipLevel() {
        return contributorVipLevel;
    }

    public void setContributorVipLevel(String contributorVipLevel) {
        this.contributorVipLevel = contributorVipLevel;
    }

    /**
     * Lists are stored and returned by reference, and a list that was never set stays null, so
     * callers need a null check before iterating.
     */
    private List<String> picUrlList;
    private List<LabelListBean> labelList;
    private List<ModularListBean> modularList;

    public String getCommentVolume() {
        return commentVolume;
    }

    public void setCommentVolume(String commentVolume) {
        this.commentVolume = commentVolume;
    }

    public String getCommentVolumeDisplay() {
        return commentVolumeDisplay;
    }

    public void setCommentVolumeDisplay(String commentVolumeDisplay) {
        this.commentVolumeDisplay = commentVolumeDisplay;
    }

    public String getLikesVolume() {
        return likesVolume;
    }

    public void setLikesVolume(String likesVolume) {
        this.likesVolume = likesVolume;
    }

    public String getLikesVolumeDisplay() {
        return likesVolumeDisplay;
    }

    public void setLikesVolumeDisplay(String likesVolumeDisplay) {
        this.likesVolumeDisplay = likesVolumeDisplay;
    }

    public String getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(String isLikes) {
        this.isLikes = isLikes;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public void setCreateTimeDisplay(String createTimeDisplay) {
        this.createTimeDisplay = createTimeDisplay;
    }

    public String getBrowseVolumeDisplay() {
        return browseVolumeDisplay;
    }

    public void setBrowseVolumeDisplay(String browseVolumeDisplay) {
        this.browseVolumeDisplay = browseVolumeDisplay;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of where they appear in the
     * class body, so moving this line changes nothing.
     */
    private String browseVolumeDisplay;

    public String getCollectionVolumeDisplay() {
        return collectionVolumeDisplay;
    }

    public void setCollectionVolumeDisplay(String collectionVolumeDisplay) {
        this.collectionVolumeDisplay = collectionVolumeDisplay;
    }

    public String getDaysId() {
        return daysId;
    }

    public void setDaysId(String daysId) {
        this.daysId = daysId;
    }

    public String getDaysLessuNum() {
        return daysLessuNum;
    }

    public void setDaysLessuNum(String daysLessuNum) {
        this.daysLessuNum = daysLessuNum;
    }

    public String getContributorName() {
        return contributorName;
    }

    public void setContributorName(String contributorName) {
        this.contributorName = contributorName;
    }

    /**
     * The accessor spells NickName with a capital N, while the field is contributorNickname. A
     * mapper that works from fields uses the lower-case key, and one that works from bean
     * accessors sees contributorNickName.
     */
    public String getContributorNickName() {
        return contributorNickname;
    }

    public void setContributorNickName(String contributorNickname) {
        this.contributorNickname = contributorNickname;
    }

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
    }

    public String getContributorPic() {
        return contributorPic;
    }

    public void setContributorPic(String contributorPic) {
        this.contributorPic = contributorPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCollectionVolume() {
        return collectionVolume;
    }

    public void setCollectionVolume(String collectionVolume) {
        this.collectionVolume = collectionVolume;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsCare() {
        return isCare;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<ModularListBean> getModularList() {
        return modularList;
    }

    public void setModularList(List<ModularListBean> modularList) {
        this.modularList = modularList;
    }


    /**
     * Groups one module's id, custom title and content with its collocation entries; the getter
     * hands back the stored list itself.
     */
    public static class ModularListBean {

        private String modularId;
        private String customTitle;
        private String content;
        private List<DaysCollocationBean> daysCollocation;

        public String getModularId() {
            return modularId;
        }

        public void setModularId(String modularId) {
            this.modularId = modularId;
        }

        public String getCustomTitle() {
            return customTitle;
        }

        public void setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<DaysCollocationBean> getDaysCollocation() {
            return daysCollocation;
        }

        public void setDaysCollocation(List<DaysCollocationBean> daysCollocation) {
            this.daysCollocation = daysCollocation;
        }

        /**
         * Static and nested inside ModularListBean, so outside code refers to it as
         * DailyMeals.ModularListBean.DaysCollocationBean.
         */
        public static class DaysCollocationBean {


            private String collocationTitle;
            /**
             * linkType and linkValue are set separately, and nothing here checks that a linkValue
             * suits its linkType.
             */
            private String linkType;
            private String linkValue;
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getCollocationTitle() {
                return collocationTitle;
            }

            public void setCollocationTitle(String collocationTitle) {
                this.collocationTitle = collocationTitle;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            public void setLinkValue(String linkValue) {
                this.linkValue = linkValue;
            }
        }
    }
}
