/*
 * Has the same nine string fields and accessors as AttentionContentBean: creation time, picture,
 * title, contributor id, phone, avatar, nickname and a link type and value. The two types are not
 * linked by inheritance or conversion, so a field added to one is not added to the other.
 */
package app.zalletix.model.javabean.shiyang;

public class AttentionData {
    /**
     * The creation time stays as text here as well; no date parsing or ordering happens in this
     * type.
     */
    private String createTime;
    private String contentPic;
    private String contributorId;
    private String phone;
    private String avatarUrl;
    /**
     * The link type and value are independent strings; nothing here checks that a value is present
     * when a type is set.
     */
    private String linkType;
    private String contentTitle;
    private String contributorNickname;
    private String linkValue;

    /**
     * Accessors store and return the raw text unchanged, and each field is null until its setter
     * runs.
     */
    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContributorNickname() {
        return contributorNickname;
    }

    public void setContributorNickname(String contributorNickname) {
        this.contributorNickname = contributorNickname;
    }
}
