package app.zalletix.model.event;

/**
 * Posted when the phone area code was chosen again, so the login screens read it anew.
 */
public class AreaCodeChangedEvent {
}
