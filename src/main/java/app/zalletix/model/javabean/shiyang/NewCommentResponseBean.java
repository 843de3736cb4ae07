/*
 * Serializable, read-only record of a comment or reply just posted: its id and text, a creation
 * time, and the poster's nickname, picture, id and level, all as strings.
 */
package app.zalletix.model.javabean.shiyang;

import java.io.Serializable;

/**
 * 新发的评论或回复
 */
public class NewCommentResponseBean implements Serializable {

    private String commentReplyId;
    private String content;
    /**
     * Already formatted for display; nothing here parses it into a date.
     */
    private String createTimeDisplay;
    private String userNickname;
    private String userPic;
    private String userId;
    private String userVipLevel;

    public String getCommentReplyId() {
        return commentReplyId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserVipLevel() {
        return userVipLevel;
    }
}
