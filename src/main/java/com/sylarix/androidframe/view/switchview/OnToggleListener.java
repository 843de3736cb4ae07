package com.sylarix.androidframe.view.switchview;

/**
 * Told when the user turns a WeChatSwitchBtn on or off.
 */
public interface OnToggleListener {

    void onSwitchChangeListener(boolean checkState);
}
