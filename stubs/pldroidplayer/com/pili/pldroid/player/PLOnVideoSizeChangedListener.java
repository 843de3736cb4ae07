// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.PLOnVideoSizeChangedListener): the
// video's frame size became known or changed.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height);
}
