// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.PLOnInfoListener): playback events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    /** The first frame is on screen. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
