package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Posted when the full-screen video and pictures close: the page left showing (0 is the video),
 * its type (0 video, 1 picture) and the texture view handed back.
 */
public class VideoPageEvent {

    private int position;
    private int type;
    private PLVideoTextureView textureView;

    public VideoPageEvent(int position, int type, PLVideoTextureView textureView) {
        this.position = position;
        this.type = type;
        this.textureView = textureView;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public PLVideoTextureView getTextureView() {
        return textureView;
    }
}
