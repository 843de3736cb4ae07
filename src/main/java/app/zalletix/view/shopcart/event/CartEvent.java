package app.zalletix.view.shopcart.event;

import app.zalletix.utils.Kv;

/**
 * A cart event: its data map holds an Integer under "eventType" (1/2 cart tab, 3 badge refresh,
 * 4 cart check, 22, 23, 25 reload the take-away list) and, for some types, more values such as
 * "selfPickupData".
 */
public class CartEvent {

    private Kv data;

    public CartEvent() {
    }

    public CartEvent(Kv data) {
        this.data = data;
    }

    public Kv getData() {
        return data;
    }

    public void setData(Kv data) {
        this.data = data;
    }
}
