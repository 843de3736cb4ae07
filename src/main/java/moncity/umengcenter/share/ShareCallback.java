package moncity.umengcenter.share;

/**
 * Told how a share ended, with one of the codes below and the platform it went to.
 */
public interface ShareCallback {

    int SUCCESS = 0;
    int FAILURE = 1;
    int CANCEL = 2;
    /**
     * The link was copied to the clipboard.
     */
    int URL_COPIED = 3;
    /**
     * The SMS composer was opened.
     */
    int SMS_OPENED = 5;

    void onShareComplete(int code, Platform platform);
}
