/*
 * Integer status codes passed to changeUiStatus; STATUS_PAUSE and STATUS_NO_WIFI have no branch
 * there.
 */
package app.zalletix.view.video;

public interface VideoStatusConfig {
    public static final int STATUS_READY = 0;
    public static final int STATUS_PLAY = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_STOP = 3;
    public static final int STATUS_NO_WIFI = 5;
    public static final int STATUS_NET_ERROR = 4;
}
