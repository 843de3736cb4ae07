package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.ArrayList;

/**
 * Posted (sticky) by the goods detail when it opens its video and pictures full screen: the
 * playing texture view, the banner pages and the video's address and size.
 */
public class VideoImageEvent {

    private int position;
    private PLVideoTextureView textureView;
    private boolean playing;
    private ArrayList<BaseModel> banners;
    private int type;
    private String videoUrl;
    private String coverUrl;
    private int width;
    private int height;

    public VideoImageEvent(int position, PLVideoTextureView textureView, boolean playing, ArrayList<BaseModel> banners, int type,
                           String videoUrl, String coverUrl, int width, int height) {
        this.position = position;
        this.textureView = textureView;
        this.playing = playing;
        this.banners = banners;
        this.type = type;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.width = width;
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public PLVideoTextureView getTextureView() {
        return textureView;
    }

    public ArrayList<BaseModel> getBanners() {
        return banners;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
