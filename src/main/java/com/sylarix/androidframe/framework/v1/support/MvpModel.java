package com.sylarix.androidframe.framework.v1.support;

/**
 * Marks the model side of an MVP screen.
 */
public interface MvpModel {

    /**
     * The screen is closing: the model lets go of what it holds.
     */
    void onDestroy();
}
