/*
 * Puts the share's URL on the clipboard, with the title as the clip label, and reports URL_COPIED,
 * or FAILURE when there is no URL.
 */
package moncity.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

/**
 * Copies the share's link to the clipboard.
 */
public class CopyUrlEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareContent content, ShareCallback callback) {
        String url = content.getUrl();
        // A null or empty URL copies nothing.
        if (url == null || url.length() == 0) {
            if (callback != null) {
                callback.onShareComplete(ShareCallback.FAILURE, Platform.COPY_URL);
            }
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), url));
        if (callback != null) {
            callback.onShareComplete(ShareCallback.URL_COPIED, Platform.COPY_URL);
        } else {
            // With no callback to tell, the engine confirms the copy itself; when a callback is
            // present, feedback is left to it.
            Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
