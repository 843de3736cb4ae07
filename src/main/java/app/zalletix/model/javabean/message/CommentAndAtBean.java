/*
 * Holds one entry of a comments-and-mentions message list: who acted, what they wrote, what
 * content it refers to, and several status flags. Apart from userId, which is an int, every value
 * is the raw String it was set with. Flags such as isRead or isViolation are not parsed here, so
 * callers decide what counts as set. The class only stores and returns values and makes no checks.
 */
package app.zalletix.model.javabean.message;

public class CommentAndAtBean {
    /**
     * The yes/no style fields (isAllowReply, isContent, isRead, isViolation, isAccusation) are
     * plain Strings; a null, empty or unexpected value passes through unchanged.
     */
    private String isAllowReply;
    private String isContent;
    /**
     * Primitive int, so an unset userId reads as 0 rather than null, and that 0 cannot be told
     * apart from a real id of 0.
     */
    private int userId;
    private String userPic;
    private String userNickname;
    private String userVipLevel;
    private String userContent;
    private String yourContent;
    private String contentPic;
    private String contentId;
    private String contentType;
    /**
     * repliedId and repliedType are set and read independently, so nothing keeps them consistent
     * with contentId and contentType.
     */
    private String repliedId;
    private String repliedType;
    private String isRead;
    /**
     * readId is separate from contentId and from the isRead flag; updating one does not change the
     * others.
     */
    private String readId;
    private String isViolation;
    private String isAccusation;
    /**
     * A preformatted display string; no date parsing or formatting happens in this class.
     */
    private String createTimeDisplay;

    public String getIsAllowReply() {
        return isAllowReply;
    }

    public void setIsAllowReply(String isAllowReply) {
        this.isAllowReply = isAllowReply;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public String getIsContent() {
        return isContent;
    }

    public void setIsContent(String isContent) {
        this.isContent = isContent;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getUserVipLevel() {
        return userVipLevel;
    }

    public void setUserVipLevel(String userVipLevel) {
        this.userVipLevel = userVipLevel;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getYourContent() {
        return yourContent;
    }

    public void setYourContent(String yourContent) {
        this.yourContent = yourContent;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRepliedId() {
        return repliedId;
    }

    public void setRepliedId(String repliedId) {
        this.repliedId = repliedId;
    }

    public String getRepliedType() {
        return repliedType;
    }

    public void setRepliedType(String repliedType) {
        this.repliedType = repliedType;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public void setIsViolation(String isViolation) {
        this.isViolation = isViolation;
    }

    public String getIsAccusation() {
        return isAccusation;
    }

    public void setIsAccusation(String isAccusation) {
        this.isAccusation = isAccusation;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public void setCreateTimeDisplay(String createTimeDisplay) {
        this.createTimeDisplay = createTimeDisplay;
    }
}
