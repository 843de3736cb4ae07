/*
 * Models the detail view of a daily-meals post: author fields, content, pictures, labels, counters
 * with display forms, and a selected id and title. Several accessors are named differently from
 * the fields they use, so the getter or setter name is not a reliable guide to the stored field
 * name. Counters and flags are strings, shareNum and phone are untyped Objects, and no value is
 * derived from another.
 */
package app.zalletix.model.javabean.dailymeals;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class DailyMealsDetail {

    private String commentVolume;
    private String commentVolumeDisplay;
    private String contributorVipLevel; //达人等级
    public String getContributorVipLevel() {
        return contributorVipLevel;
    }

    public void setContributorVipLevel(String contributorVipLevel) {
        this.contributorVipLevel = contributorVipLevel;
    }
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

    /**
     * Reads likesNum, not a field named likesVolume, and the setter below writes the same field,
     * so the Volume spelling exists only in the accessor names.
     */
    public String getLikesVolume() {
        return likesNum;
    }

    public void setLikesVolume(String likesVolume) {
        this.likesNum = likesVolume;
    }

    /**
     * Likewise backed by likesNumDisplay, so the likes accessors and the likesNum fields are the
     * same data under two names.
     */
    public String getLikesVolumeDisplay() {
        return likesNumDisplay;
    }

    public void setLikesVolumeDisplay(String likesVolumeDisplay) {
        this.likesNumDisplay = likesVolumeDisplay;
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

    /**
     * selectedId and selectedTitle are declared further down and are plain text passed through
     * unchanged.
     */
    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    /**
     * Reached only through getBrowseVolumel and setBrowseVolumel, whose names end in an extra l,
     * so code that looks for getBrowseVolume on this class will not find it.
     */
    private String browseVolume;

    /**
     * The capital P in DisPlay matches the field collectionVolumeDisPlay, so both the accessor and
     * the field differ in case from the other Display names.
     */
    public String getCollectionVolumeDisPlay() {
        return collectionVolumeDisPlay;
    }

    public void setCollectionVolumeDisPlay(String collectionVolumeDisPlay) {
        this.collectionVolumeDisPlay = collectionVolumeDisPlay;
    }

    public String getBrowseVolumeDisplay() {
        return browseVolumeDisplay;
    }

    public void setBrowseVolumeDisplay(String browseVolumeDisplay) {
        this.browseVolumeDisplay = browseVolumeDisplay;
    }

    private String collectionVolumeDisPlay;
    private String isLikes;
    private String browseVolumeDisplay;

    /**
     * Object fields accept whatever value is set, so a reader must check the runtime type before
     * treating shareNum or phone as text or a number.
     */
    private Object shareNum;
    private String collectionVolume;
    private Object phone;
    private String isCollection;

    private String contributorName;
    private String contributorId;

    private String isCare;
    private String contributorPic;
    private String likesNum;
    private String likesNumDisplay;

    private String createTimeDisplay;
    private String content;


    /**
     * Kept as text here; createTimeDisplay is a separate field that nothing in this class derives
     * from it.
     */
    private String createTime;
    private String contributorNickname;

    private String selectedId;
    private String selectedTitle;

    /**
     * Lists are stored and returned by reference and stay null until set.
     */
    private List<String> picUrlList;

    private List<LabelListBean> labelList;


    public String getContributorName() {
        return contributorName;
    }

    public void setContributorName(String contributorName) {
        this.contributorName = contributorName;
    }

    public String getContributorNickname() {
        return contributorNickname;
    }

    public void setContributorNickname(String contributorNickname) {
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

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public String getBrowseVolumel() {
        return browseVolume;
    }

    public void setBrowseVolumel(String browseVolume) {
        this.browseVolume = browseVolume;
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

    public Object getShareNum() {
        return shareNum;
    }

    public void setShareNum(Object shareNum) {
        this.shareNum = shareNum;
    }


    public String getIsCare() {
        return isCare;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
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

}
