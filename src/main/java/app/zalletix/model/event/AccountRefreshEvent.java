package app.zalletix.model.event;

/**
 * Posted when the member's account (points, balance) changed; the "me" page reloads when
 * needRefresh is set.
 */
public class AccountRefreshEvent {

    public boolean needRefresh;

    public AccountRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
