package app.zalletix.sdk.udesk;

/**
 * The kind of goods page a customer-service chat is started from.
 */
public enum LdyUdeskProDetatl {
    PRO_DETAIL_NORMAL,
    PRO_DETAIL_GIFT,
    PRO_DETAIL_BARGIN
}
