/*
 * Callback whose implementer receives shop cart events; most pass the shop bean, the goods bean or
 * both, while delGoods passes a cart item id and goActivity a promotion type and id.
 */
package app.zalletix.view.shopcart;

import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;

public interface IShopCartCallBack {
    void onCheckGoods(ShopCartBean bean, ShopCartGoodsBean beanItem);

    void clearExceptionGoods(ShopCartBean bean);

    void delGoods(String cartItemId);

    void goOrderSuccess(ShopCartBean bean);

    void showPromotionDialog(ShopCartGoodsBean bean);

    void goActivity(String promotionType, String promotionId);

    void changeCartNum(ShopCartGoodsBean bean, String cartItemId, ShopCartBean shopCartBean);
}
