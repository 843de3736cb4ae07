package app.zalletix.sdk.rongyun.model;

/**
 * Posted when the member has no guider to chat with.
 */
public class EmptyGuiderEvent {
}
