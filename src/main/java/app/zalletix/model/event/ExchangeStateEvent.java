package app.zalletix.model.event;

/**
 * Posted when an integral exchange failed, so the exchange page resets its button.
 */
public class ExchangeStateEvent {
}
