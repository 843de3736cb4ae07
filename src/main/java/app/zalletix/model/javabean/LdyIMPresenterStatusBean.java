/*
 * Both values are held as strings rather than booleans, and a key absent from the data leaves them
 * null.
 */
package app.zalletix.model.javabean;

/**
 * 导购在线状态：status "1" 在线；isAutoReplyDuration 是否在自动回复时段
 */
public class LdyIMPresenterStatusBean {

    private String status;
    private String isAutoReplyDuration;

    public String getStatus() {
        return status;
    }

    public String getIsAutoReplyDuration() {
        return isAutoReplyDuration;
    }
}
