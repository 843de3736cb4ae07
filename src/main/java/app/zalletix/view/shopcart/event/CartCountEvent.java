package app.zalletix.view.shopcart.event;

public class CartCountEvent {
}
