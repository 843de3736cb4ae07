/*
 * Models one page of new-follower records: a page-end marker plus a list of items. Each item
 * carries the follower's id, nickname, picture, level, a display time and read-state fields. Every
 * value is kept as raw text exactly as set, and nothing here parses or checks it, so callers
 * decide what counts as true, a number or a time.
 */
package app.zalletix.model.javabean.dailymeals;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so reflection
 * that finds them by their declared names still works in shrunk builds.
 */
@Keep
public class CreateFans {


    /**
     * Kept as a String rather than a boolean, so any end-of-page test is a text comparison made by
     * the caller.
     */
    private String isPageEnd;
    private List<CreateFansItem> data;

    public String getIsPageEnd() {
        return isPageEnd;
    }

    public void setIsPageEnd(String isPageEnd) {
        this.isPageEnd = isPageEnd;
    }

    public List<CreateFansItem> getData() {
        return data;
    }

    public void setData(List<CreateFansItem> data) {
        this.data = data;
    }


    /**
     * Static nested, so items can be created without an outer CreateFans instance.
     */
    public static class CreateFansItem {


        private String userNickname;
        private String userId;
        private String createTimeDisplay;
        private String userPic;
        /**
         * Read state is spread over two fields, isRead and readId, which are set independently;
         * nothing here keeps them consistent.
         */
        private String isRead;
        private String userVipLevel;
        private String readId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public String getReadId() {
            return readId;
        }

        public void setReadId(String readId) {
            this.readId = readId;
        }
    }
}
