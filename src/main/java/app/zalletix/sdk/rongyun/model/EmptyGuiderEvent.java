package app.zalletix.sdk.rongyun.model;

/**
 * Posted when a guider's portrait in the chat was clicked and its user info carries no guider
 * details; the chat opens the guider's page from the guider it loaded.
 */
public class EmptyGuiderEvent {
}
