// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.PLOnBufferingUpdateListener): how much
// of the video is buffered, in percent.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
}
