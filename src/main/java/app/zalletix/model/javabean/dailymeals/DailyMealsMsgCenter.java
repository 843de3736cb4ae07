/*
 * Holds three message-center counts as strings: one for comments with mentions, one for new
 * followers, and one for likes with collections. The fields are public and also have accessors, so
 * direct writes and setter calls change the same value.
 */
package app.zalletix.model.javabean.dailymeals;

import android.support.annotation.Keep;

@Keep
public class DailyMealsMsgCenter {

    /**
     * The counts are strings, so any arithmetic or zero test needs parsing by the caller.
     */
    public String commentAndAtCount; // 评论和@的数量
    public String createFansCount; // 创建粉丝数量
    public String likesAndCollectionCount; // 点赞和收藏

    public String getLikesAndCollectionCount() {
        return likesAndCollectionCount;
    }

    public void setLikesAndCollectionCount(String likesAndCollectionCount) {
        this.likesAndCollectionCount = likesAndCollectionCount;
    }

    public String getCommentAndAtCount() {
        return commentAndAtCount;
    }

    public void setCommentAndAtCount(String commentAndAtCount) {
        this.commentAndAtCount = commentAndAtCount;
    }

    public String getCreateFansCount() {
        return createFansCount;
    }

    public void setCreateFansCount(String createFansCount) {
        this.createFansCount = createFansCount;
    }
}
