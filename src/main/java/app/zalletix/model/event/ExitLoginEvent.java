package app.zalletix.model.event;

/**
 * Posted when the login was given up, so the screens waiting on it finish.
 */
public class ExitLoginEvent {
}
