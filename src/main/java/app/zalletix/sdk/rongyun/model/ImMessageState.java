package app.zalletix.sdk.rongyun.model;

public class ImMessageState {
}
