/*
 * Declares three connection outcomes: success with a user id, an incorrect token, or a
 * RongIMClient error code.
 */
package com.sylarix.rongcloud.listener;

import io.rong.imlib.RongIMClient;

public interface IRongConnCallback {
    void onSuccess(String userId);
    void onTokenIncorrect();
    void onError(RongIMClient.ErrorCode errorCode);
}
