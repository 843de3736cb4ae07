/*
 * Serializable video module with an int type, an int style, a title and a list of videos. Both the
 * module and each nested video have full getter and setter pairs, so either can be built or filled
 * one field at a time.
 */
package app.zalletix.model.javabean.video;

import java.io.Serializable;
import java.util.List;

/**
 * 视频模块
 */
public class VideoModularItemBean implements Serializable {

    /**
     * Primitive ints default to 0 until set, so a module whose type or style was never written
     * reads as 0.
     */
    private int modularType;
    private int modularStyle;
    private String modularTitle;
    private List<ModularDataListBean> modularDataList;

    public int getModularType() {
        return modularType;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    // fastjson fills the module through its setters (CustomDataParser)
    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * 一个视频：编号、封面和地址
     */
    public static class ModularDataListBean implements Serializable {

        /**
         * Video id, cover picture and playback address are plain strings and are not checked; null
         * stays null.
         */
        private String videoId;
        private String videoBgPicUrl;
        private String videoUrl;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoBgPicUrl() {
            return videoBgPicUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoBgPicUrl(String videoBgPicUrl) {
            this.videoBgPicUrl = videoBgPicUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
