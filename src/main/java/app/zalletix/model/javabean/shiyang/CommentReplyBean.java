/*
 * Holds one reply under a comment: its id, text and display creation time, the author's id,
 * picture, nickname and VIP level, the like count in raw and display form, the isLikes,
 * isAccusation and isViolation markers, and the user being replied to. Every field is a String
 * kept as given except beReplyUserId, which is an int. There is no logic beyond getters and
 * setters, so any parsing of the markers or counts happens in callers.
 */
package app.zalletix.model.javabean.shiyang;

public class CommentReplyBean {

    private String replyId;
    private String userId;
    /**
     * These is-prefixed fields are strings, not booleans, and nothing here parses them, unlike
     * ShareBusinessConfigBean, which turns its flags into booleans.
     */
    private String isLikes;
    private String isAccusation;
    private String isViolation;
    private String createTimeDisplay;
    /**
     * isPageEnd is also carried by each reply, separately from the one on ReplyDetailBean that
     * holds the reply list.
     */
    private String isPageEnd;

    private String content;
    private String userPic;
    private String userNickname;
    private String userVipLevel;
    /**
     * The raw count and likesVolumeDisplay are independent; changing one after a like does not
     * update the other.
     */
    private String likesVolume;
    private String likesVolumeDisplay;

    /**
     * Because this id is an int, an unset value reads as 0, while the String userId reads as null,
     * so "no target" looks different for the two ids.
     */
    private int beReplyUserId;
    private String beReplyUserPic;
    private String beReplyUserNickname;
    private String beReplyUserVipLevel;

    public String getLikesVolumeDisplay() {
        return likesVolumeDisplay;
    }

    public void setLikesVolumeDisplay(String likesVolumeDisplay) {
        this.likesVolumeDisplay = likesVolumeDisplay;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(String isLikes) {
        this.isLikes = isLikes;
    }

    public String getIsAccusation() {
        return isAccusation;
    }

    public void setIsAccusation(String isAccusation) {
        this.isAccusation = isAccusation;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public void setIsViolation(String isViolation) {
        this.isViolation = isViolation;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public void setCreateTimeDisplay(String createTimeDisplay) {
        this.createTimeDisplay = createTimeDisplay;
    }

    public String getIsPageEnd() {
        return isPageEnd;
    }

    public void setIsPageEnd(String isPageEnd) {
        this.isPageEnd = isPageEnd;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserVipLevel() {
        return userVipLevel;
    }

    public void setUserVipLevel(String userVipLevel) {
        this.userVipLevel = userVipLevel;
    }

    public String getLikesVolume() {
        return likesVolume;
    }

    public void setLikesVolume(String likesVolume) {
        this.likesVolume = likesVolume;
    }

    /**
     * Returns 0 until a value is set, never null.
     */
    public int getBeReplyUserId() {
        return beReplyUserId;
    }

    public void setBeReplyUserId(int beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }

    public String getBeReplyUserPic() {
        return beReplyUserPic;
    }

    public void setBeReplyUserPic(String beReplyUserPic) {
        this.beReplyUserPic = beReplyUserPic;
    }

    public String getBeReplyUserNickname() {
        return beReplyUserNickname;
    }

    public void setBeReplyUserNickname(String beReplyUserNickname) {
        this.beReplyUserNickname = beReplyUserNickname;
    }

    public String getBeReplyUserVipLevel() {
        return beReplyUserVipLevel;
    }

    public void setBeReplyUserVipLevel(String beReplyUserVipLevel) {
        this.beReplyUserVipLevel = beReplyUserVipLevel;
    }
}
