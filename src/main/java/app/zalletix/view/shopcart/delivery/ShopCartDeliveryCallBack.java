package app.zalletix.view.shopcart.delivery;

public interface ShopCartDeliveryCallBack {
}
