/*
 * Holds one page of videos as a list plus a total, and neither can be set here because no setters
 * exist.
 */
package app.zalletix.model.javabean.found;

import java.util.List;

/**
 * 视频列表的一页
 */
public class VideoList {

    private List<VideoItem> data;
    /**
     * Kept as text, so a caller comparing it with a list size must parse it first.
     */
    private String total;

    public List<VideoItem> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    /**
     * 一个视频：编号、封面和标题
     */
    public static class VideoItem {

        private String videoId;
        private String coverUrl;
        private String title;

        public String getVideoId() {
            return videoId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
