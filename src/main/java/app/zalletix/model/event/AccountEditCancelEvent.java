package app.zalletix.model.event;

/**
 * Posted when changing the account was given up, so the open account screens close.
 */
public class AccountEditCancelEvent {
}
