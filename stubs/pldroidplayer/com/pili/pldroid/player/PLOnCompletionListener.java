// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.PLOnCompletionListener): the video
// played to its end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
