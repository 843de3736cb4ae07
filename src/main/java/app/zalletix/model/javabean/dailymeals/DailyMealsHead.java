/*
 * Models the header of a daily-meals post: the author's id, nickname, picture and level, text
 * content, pictures, labels, a browse count with its display form, and a follow flag. Every
 * accessor reads or writes the field of the same name, and all values are strings or lists passed
 * through unchanged.
 */
package app.zalletix.model.javabean.dailymeals;

import java.util.List;

/**
 * Carries no Keep annotation, unlike the other classes in this package, so any protection from
 * code shrinking has to come from shrinker rules outside this class.
 */
public class DailyMealsHead {

    /**
     * browseVolume and browseVolumeDisplay are independent strings, so updating one leaves the
     * other as it was.
     */
    private String browseVolume;
    private String browseVolumeDisplay;
    private String content;
    private String contributorId;
    private String contributorNickName;
    private String contributorPic;
    private String contributorVipLevel;
    private String createTimeDisplay;
    private String daysLessuNum;
    /**
     * isCare is text, so a follow check is a string comparison by the caller.
     */
    private String isCare;


    public String getContributorVipLevel() {
        return contributorVipLevel;
    }

    public void setContributorVipLevel(String contributorVipLevel) {
        this.contributorVipLevel = contributorVipLevel;
    }

    /**
     * Lists are kept and returned by reference and stay null until set.
     */
    private List<String> picUrlList;
    private List<LabelListBean> labelList;

    public String getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public String getBrowseVolumeDisplay() {
        return browseVolumeDisplay;
    }

    public void setBrowseVolumeDisplay(String browseVolumeDisplay) {
        this.browseVolumeDisplay = browseVolumeDisplay;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public void setCreateTimeDisplay(String createTimeDisplay) {
        this.createTimeDisplay = createTimeDisplay;
    }

    public String getDaysLessuNum() {
        return daysLessuNum;
    }

    public void setDaysLessuNum(String daysLessuNum) {
        this.daysLessuNum = daysLessuNum;
    }

    /**
     * The field and the accessor both spell NickName with a capital N, so here the field key and
     * the bean property share one spelling.
     */
    public String getContributorNickName() {
        return contributorNickName;
    }

    public void setContributorNickName(String contributorNickName) {
        this.contributorNickName = contributorNickName;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCare() {
        return isCare;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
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
