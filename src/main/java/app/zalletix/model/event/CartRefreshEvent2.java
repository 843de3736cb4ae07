package app.zalletix.model.event;

public class CartRefreshEvent2 {
}
