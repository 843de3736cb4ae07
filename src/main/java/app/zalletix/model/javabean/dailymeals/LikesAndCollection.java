/*
 * Holds one page of a list: a text end-of-page marker and a list of entry records, each a flat set
 * of String fields. Every accessor reads or writes one field directly, with no checks or
 * conversion, so a value comes back exactly as it was stored and null stays null. Nothing in the
 * class derives one value from another.
 */
package app.zalletix.model.javabean.dailymeals;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class LikesAndCollection {
    /**
     * Stored as text rather than a boolean, so callers compare the string value themselves.
     */
    private String isPageEnd;

    public String getIsPageEnd() {
        return isPageEnd;
    }

    public void setIsPageEnd(String isPageEnd) {
        this.isPageEnd = isPageEnd;
    }

    /**
     * Stays null until set; the getter hands back the same list object that was set, so changes to
     * it are seen here.
     */
    private List<LikesAndCollectionItem> data;

    public List<LikesAndCollectionItem> getData() {
        return data;
    }

    public void setData(List<LikesAndCollectionItem> data) {
        this.data = data;
    }

    /**
     * As a static nested class, an entry can be created without an outer LikesAndCollection
     * instance. Each of its fields is a String, including ids, flags and the display time.
     */
    public static class LikesAndCollectionItem {

        private String contentType;
        private String repliedType;
        private String readType;
        private String likesType;
        /**
         * Like isPageEnd, this flag is kept as text, not as a boolean.
         */
        private String isRead;
        private String createTimeDisplay;
        private String readId;
        private String userId;
        private String userPic;
        private String userNickname;
        private String userVipLevel;
        private String userContent;
        private String yourContent;
        private String contentPic;
        private String contentId;



        public String getReadId() {
            return readId;
        }

        public void setReadId(String readId) {
            this.readId = readId;
        }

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

        /**
         * Reads repliedId, which is declared at the end of the class; field order does not matter
         * to methods in Java.
         */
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

        public String getReadType() {
            return readType;
        }

        public void setReadType(String readType) {
            this.readType = readType;
        }

        public String getLikesType() {
            return likesType;
        }

        public void setLikesType(String likesType) {
            this.likesType = likesType;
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


        /**
         * Declared after all accessors but used like the fields above, through getRepliedId and
         * setRepliedId.
         */
        private String repliedId;
    }
}
