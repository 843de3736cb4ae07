/*
 * Holds one comment with its author, text, display time, like state and count, moderation flags, a
 * list of replies, and the total number of replies. The flags are strings compared with "1". Most
 * fields have both a getter and a setter, so a comment can be updated in place, for example after
 * a like or after more replies are loaded. isViolation can only be read, and isAccusation can only
 * be written.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

/**
 * 一条评论和它的回复。isLikes、isViolation 等标记都是字符串
 */
public class CommentBean {

    private String commentId;
    private String userId;
    private String userNickname;
    private String userPic;
    /**
     * 会员等级，如 "黑金会员"、"Lv.3"
     */
    private String userVipLevel;
    private String content;
    private String createTimeDisplay;
    /**
     * 是否已点赞："1" 已点赞
     */
    private String isLikes;
    /**
     * 点赞数
     */
    private String likesVolume;
    /**
     * 显示用的点赞数，过万为 "1w+"
     */
    private String likesVolumeDisplay;
    /**
     * 是否违规："1" 违规
     */
    private String isViolation;
    private String isAccusation;
    /**
     * 回复是否已加载完："1" 已加载完
     */
    private String isPageEnd;
    private List<CommentReplyBean> replyList;
    /**
     * 回复总数
     */
    private int total;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserVipLevel() {
        return userVipLevel;
    }

    public void setUserVipLevel(String userVipLevel) {
        this.userVipLevel = userVipLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public void setCreateTimeDisplay(String createTimeDisplay) {
        this.createTimeDisplay = createTimeDisplay;
    }

    public String getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(String isLikes) {
        this.isLikes = isLikes;
    }

    public String getLikesVolume() {
        return likesVolume;
    }

    /**
     * Keep likesVolumeDisplay in step when changing this, because the two fields are separate and
     * neither updates the other; for example, when a like raises the count from 9999 to 10000, the
     * display text should become "1w+".
     */
    public void setLikesVolume(String likesVolume) {
        this.likesVolume = likesVolume;
    }

    public String getLikesVolumeDisplay() {
        return likesVolumeDisplay;
    }

    public void setLikesVolumeDisplay(String likesVolumeDisplay) {
        this.likesVolumeDisplay = likesVolumeDisplay;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public void setIsAccusation(String isAccusation) {
        this.isAccusation = isAccusation;
    }

    public String getIsPageEnd() {
        return isPageEnd;
    }

    /**
     * Set this to "1" once the last page of replies has been loaded; any other value means more
     * replies may follow.
     */
    public void setIsPageEnd(String isPageEnd) {
        this.isPageEnd = isPageEnd;
    }

    public List<CommentReplyBean> getReplyList() {
        return replyList;
    }

    /**
     * Replaces the list reference; to append more replies, either add to the list returned by
     * getReplyList or pass in a merged list.
     */
    public void setReplyList(List<CommentReplyBean> replyList) {
        this.replyList = replyList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The total number of replies, not the size of replyList, which may hold only the part loaded
     * so far.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
