/*
 * Describes one collected content entry: id, type, status, title, picture, author avatar and
 * nickname, plus whether it is collected and its collection count, held as both a raw and a
 * display string. Only the three collection fields have setters, so they are the only ones code
 * can change after the bean is filled.
 */
package app.zalletix.model.javabean.dailymeals;

/**
 * 我收藏的一条食刻内容
 */
public class DailyMealsItemBean {

    private String contentId;
    /**
     * 内容类型：1菜 2食
     */
    private String selectedType;
    /**
     * 内容状态："0" 已删除
     */
    private String contentStatus;
    private String contentTitle;
    private String contentPic;
    private String avatarUrl;
    private String contributorNickname;
    /**
     * 是否已收藏："1" 已收藏
     */
    private String isCollection;
    /**
     * 收藏数
     */
    private String collectionVolumeTotal;
    /**
     * 显示用的收藏数
     */
    private String collectionVolumeTotalDisplay;

    public String getContentId() {
        return contentId;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentPic() {
        return contentPic;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContributorNickname() {
        return contributorNickname;
    }

    public String getIsCollection() {
        return isCollection;
    }

    /**
     * Takes the flag as text and stores whatever is passed, null included; only the documented "1"
     * marks the entry as collected.
     */
    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getCollectionVolumeTotal() {
        return collectionVolumeTotal;
    }

    /**
     * Nothing here derives the display text from this count, so a change here needs a matching
     * setCollectionVolumeTotalDisplay call for the shown number to follow.
     */
    public void setCollectionVolumeTotal(String collectionVolumeTotal) {
        this.collectionVolumeTotal = collectionVolumeTotal;
    }

    public String getCollectionVolumeTotalDisplay() {
        return collectionVolumeTotalDisplay;
    }

    public void setCollectionVolumeTotalDisplay(String collectionVolumeTotalDisplay) {
        this.collectionVolumeTotalDisplay = collectionVolumeTotalDisplay;
    }
}
