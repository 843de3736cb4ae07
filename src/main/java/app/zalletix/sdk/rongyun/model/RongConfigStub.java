package app.zalletix.sdk.rongyun.model;

/**
 * Posted when the guider's portrait in the chat was clicked; the chat opens the guider's page.
 */
public class RongConfigStub {
}
