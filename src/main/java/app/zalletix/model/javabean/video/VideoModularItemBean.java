package app.zalletix.model.javabean.video;

import java.io.Serializable;
import java.util.List;

/**
 * 视频模块
 */
public class VideoModularItemBean implements Serializable {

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

    /**
     * 一个视频：封面和地址
     */
    public static class ModularDataListBean implements Serializable {

        private String videoBgPicUrl;
        private String videoUrl;

        public String getVideoBgPicUrl() {
            return videoBgPicUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
