package app.zalletix.model.javabean.shoppingCart;

public class DisableGoodsBean {
}
