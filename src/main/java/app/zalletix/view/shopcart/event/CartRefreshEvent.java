package app.zalletix.view.shopcart.event;

/**
 * Posted to bring the main page back to its first (home) tab, e.g. after a message link.
 */
public class CartRefreshEvent {
}
