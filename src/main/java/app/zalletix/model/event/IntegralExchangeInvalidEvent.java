package app.zalletix.model.event;

/**
 * Posted when an integral exchange item at the given list position can no longer be exchanged.
 */
public class IntegralExchangeInvalidEvent {

    public boolean invalid;
    public int position;
}
