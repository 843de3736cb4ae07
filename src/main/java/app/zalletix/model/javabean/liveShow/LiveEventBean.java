/*
 * Carries a live-room event: a type code, one of the four constants 0 to 3 for cart, buy, share
 * success and sharing, plus a free-form text detail.
 */
package app.zalletix.model.javabean.liveShow;

public class LiveEventBean {
    public static final int EVENT_TYPE_CART = 0;
    public static final int EVENT_TYPE_BUY = 1;
    public static final int EVENT_TYPE_SHARE_SUCCESS = 2;
    public static final int EVENT_TYPE_SHARING = 3;

    /**
     * The initializer is always overwritten, since the only constructor assigns eventType.
     */
    private int eventType = 0;
    private String eventSub;

    public LiveEventBean(int eventType, String eventSub) {
        this.eventType = eventType;
        this.eventSub = eventSub;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventSub() {
        return eventSub;
    }

    public void setEventSub(String eventSub) {
        this.eventSub = eventSub;
    }
}
