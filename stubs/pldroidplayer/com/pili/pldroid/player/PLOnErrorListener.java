// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.PLOnErrorListener): playback failed.
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    /** The video could not be read. */
    int ERROR_CODE_IO_ERROR = -5;

    /** @return true when the app handled the error */
    boolean onError(int errorCode);
}
