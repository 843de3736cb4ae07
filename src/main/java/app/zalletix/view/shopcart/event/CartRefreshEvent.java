package app.zalletix.view.shopcart.event;

public class CartRefreshEvent {
}
