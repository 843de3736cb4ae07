package app.zalletix.model.event;

/**
 * Posted after the member info was reloaded at start: whether it succeeded.
 */
public class LoginStateEvent {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
