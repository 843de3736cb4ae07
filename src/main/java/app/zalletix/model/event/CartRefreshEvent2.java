package app.zalletix.model.event;

/**
 * Posted when a bottom tab is selected again; carries that tab's type (1 home, 2 goods, 3/6 found,
 * 4 cart, 5 me) so the page of that type refreshes.
 */
public class CartRefreshEvent2 {

    private int type;

    public CartRefreshEvent2(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
