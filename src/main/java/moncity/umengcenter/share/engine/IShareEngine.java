package moncity.umengcenter.share.engine;

import android.content.Context;

import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

/**
 * Sends a share to one platform and reports the outcome to the callback (which may be null).
 */
public interface IShareEngine {

    void share(Context context, ShareContent content, ShareCallback callback);
}
