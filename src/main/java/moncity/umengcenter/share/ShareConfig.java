package moncity.umengcenter.share;

/**
 * Which third-party platforms can be offered. WeChat is on by default, QQ and Weibo are off until
 * their keys are configured.
 */
public class ShareConfig {

    private boolean weChatEnabled = true;
    /**
     * An installed WeChat too old for mini-program shares.
     */
    private boolean weChatOutdated;
    private boolean qqEnabled;
    private boolean weiboEnabled;

    public boolean isWeChatEnabled() {
        return weChatEnabled;
    }

    public void setWeChatEnabled(boolean weChatEnabled) {
        this.weChatEnabled = weChatEnabled;
    }

    public boolean isWeChatOutdated() {
        return weChatOutdated;
    }

    public void setWeChatOutdated(boolean weChatOutdated) {
        this.weChatOutdated = weChatOutdated;
    }

    public boolean isQqEnabled() {
        return qqEnabled;
    }

    public void setQqEnabled(boolean qqEnabled) {
        this.qqEnabled = qqEnabled;
    }

    public boolean isWeiboEnabled() {
        return weiboEnabled;
    }

    public void setWeiboEnabled(boolean weiboEnabled) {
        this.weiboEnabled = weiboEnabled;
    }
}
