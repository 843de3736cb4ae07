package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Posted (sticky) when a list video goes full screen: the playing view, the video and cover
 * addresses and the view's size.
 */
public class VideoFullScreenEvent {

    private PLVideoTextureView videoView;
    private String videoPath;
    private String coverUrl;
    private int videoWidth;
    private int videoHeight;

    public VideoFullScreenEvent(PLVideoTextureView videoView, String videoPath, String coverUrl, int videoWidth, int videoHeight) {
        this.videoView = videoView;
        this.videoPath = videoPath;
        this.coverUrl = coverUrl;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
