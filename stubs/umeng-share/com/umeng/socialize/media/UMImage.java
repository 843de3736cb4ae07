// Stand-in for Umeng U-Share (com.umeng.socialize.media.UMImage): an image given by a web URL or
// a local file path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
