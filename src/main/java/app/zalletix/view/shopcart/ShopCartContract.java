/*
 * Declares the view side of the shop cart screen: the callbacks a presenter invokes when cart
 * list, item count, promotion, delivery, statistics and calculation requests finish or fail.
 * Finish callbacks carry the parsed beans, and several error callbacks take no arguments. The
 * per-item statistics error receives the shop and goods bean involved.
 */
package app.zalletix.view.shopcart;

import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface ShopCartContract {

    interface View extends MvpView {
        void submitCartItemStatisticsError(ShopCartBean goods, ShopCartGoodsBean goodsItem);

        void submitCartItemStatisticsAllError();

        void getCartItemCountInfoFinish(ShopCartBean shoppingCart, ShopCartGoodsBean cartItem);

        void getCartPromotionCountFinish(ShopCartRequestBean shopCartRequestBean);

        void getCartPromotionListFinish(ShopCartGoodsBean goods, ShopCartGoodsPromotionRequestBean bean);

        void getCartPromotionListError();

        void getDeliveryBusinessListFinish(DeliveryTypeBean bean);

        void getCartItemListFinish(ShopCartRequestBean shopCartRequestBean);

        void getCartItemListError();

        void deleteCartItemFinish();

        void submitCartItemStatisticsFinish(ShopCartBean shoppingCart);

        /**
         * Receives the delivery type together with a list of goods beans.
         */
        void submitShopCartCalcFinish(String deliveryType, List<ShopCartGoodsBean> OverseasBC);

        /**
         * Receives the disabled-goods bean describing the goods whose status check produced a
         * dialog.
         */
        void showCheckGoodsStatusDialog(DisableGoodsBean bean);

        void submitCartItemStatisticsAll(ShopCartRequestBean filterRequestBeanJson);

        void submitSwitchCartPromotionFinish();

        void submitSwitchCartPromotionError();
    }

}
