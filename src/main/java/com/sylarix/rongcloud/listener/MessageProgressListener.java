/*
 * Declares a single callback that pairs a Message with an int progress value.
 */
package com.sylarix.rongcloud.listener;

import io.rong.imlib.model.Message;

public interface MessageProgressListener {
    void onProgress(Message message, int progress);

}
