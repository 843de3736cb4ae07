package app.zalletix.model.javabean.shopcart;

public class ShopCartRequestBean {
}
