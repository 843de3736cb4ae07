// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.IMediaController): a playback control
// bar attached to a video view (the app's own MediaController implements it). The video view
// hands it a MediaPlayerControl, enables it once the video is prepared, and shows or hides it when
// the video is tapped.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show();

    void hide();

    boolean isShowing();

    /** What a control bar may do with the player. Times are in milliseconds. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }
}
