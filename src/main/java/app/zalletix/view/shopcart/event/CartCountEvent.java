package app.zalletix.view.shopcart.event;

/**
 * Posted when the cart's item count is known. Type 0 is the cart count itself.
 */
public class CartCountEvent {

    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public CartCountEvent setCount(int count) {
        this.count = count;
        return this;
    }
}
