/*
 * Describes one selected food topic: its id and title, the contributor's id, phone, nickname, name
 * and picture, a cover image, a list of LabelBean tags, browse and collection counts with their
 * display text, and collection and care markers. Every field except the label list is a string
 * kept as given, each with a getter and setter and no checks. Any number or flag parsing happens
 * in callers.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

public class FoodTopicBean {
    private String selectedId;
    private String contributorId;
    private String phone;
    private String selectedTitle;//达人标题
    /**
     * The nickname and contributorName are separate fields, and neither one falls back to the
     * other when it is empty.
     */
    private String contributorNickname;
    private List<LabelBean> labelList;//标签列表
    /**
     * The raw browse count and browseVolumeTotalDisplay are independent; setting one leaves the
     * other unchanged.
     */
    private String browseVolume;  //浏览量
    private String browseVolumeTotalDisplay;
    /**
     * isCollection and isCare stay as text, not booleans, so callers compare the raw values
     * themselves.
     */
    private String isCollection;//收藏标志
    /**
     * The collection count and collectionVolumeTotalDisplay are just as independent as the browse
     * pair.
     */
    private String collectionVolume;//收藏量
    private String contributorName; //达人名字

    private String isCare;//关注标志
    private String contributorPic;
    private String picUrl;//封面图

    private String collectionVolumeTotalDisplay;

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

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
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

    public String getContributorName() {
        return contributorName;
    }

    public void setContributorName(String contributorName) {
        this.contributorName = contributorName;
    }

    public String getContributorPic() {
        return contributorPic;
    }

    public void setContributorPic(String contributorPic) {
        this.contributorPic = contributorPic;
    }

    /**
     * Returns the held tag list itself, which stays null until setLabelList runs.
     */
    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContributorNickname() {
        return contributorNickname;
    }

    public void setContributorNickname(String contributorNickname) {
        this.contributorNickname = contributorNickname;
    }
}
