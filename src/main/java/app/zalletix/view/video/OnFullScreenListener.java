package app.zalletix.view.video;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Told when the full-screen button of a video is tapped, with the player and its controller.
 */
public interface OnFullScreenListener {

    void onFullScreen(PLVideoTextureView plVideoTextureView, MediaController controller);
}
