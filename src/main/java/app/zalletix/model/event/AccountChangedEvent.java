package app.zalletix.model.event;

/**
 * Posted when the account (mobile) was changed; the account screens close and the main page reloads the member.
 */
public class AccountChangedEvent {
}
