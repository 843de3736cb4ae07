package moncity.umengcenter.share;

/**
 * The places a share can go to. The label is what the share panel shows.
 */
public enum Platform {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    SINA("微博"),
    SMS("短信"),
    COPY_URL("复制链接");

    private final String label;

    Platform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
