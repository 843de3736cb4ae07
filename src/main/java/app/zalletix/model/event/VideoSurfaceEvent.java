package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Posted when full screen ends: the video view handed back to the list.
 */
public class VideoSurfaceEvent {

    private PLVideoTextureView videoView;

    public VideoSurfaceEvent(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }
}
