package app.zalletix.sdk.IM;

/**
 * Posted when a customer-service message arrived, so the unread counts are read again.
 */
public class ImMessageEvent {
}
