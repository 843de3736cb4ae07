/*
 * Declares two callbacks: one delivers a CustomizeLiveMsg with a boolean flag, the other takes no
 * arguments.
 */
package com.sylarix.rongcloud.listener;

import com.sylarix.rongcloud.message.CustomizeLiveMsg;

public interface IRongChatRoomListener {
    void onChatRoomMessage(CustomizeLiveMsg message, boolean customerLiveMsg);
    void sendMessageError();
}
