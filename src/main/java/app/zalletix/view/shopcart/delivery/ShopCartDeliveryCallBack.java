package app.zalletix.view.shopcart.delivery;

import android.content.Intent;

import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;

/**
 * What the cart's delivery header reports to the cart page.
 */
public interface ShopCartDeliveryCallBack {

    /**
     * Only express delivery is offered, so the delivery header goes.
     */
    void onlyExpress();

    /**
     * Other delivery types are offered again, so the delivery header comes back.
     */
    void recoveryExpress();

    void deliveryError(String errorMsg);

    /**
     * needEmptyUi shows the empty cart; notItemWhitUi tells that no goods are there at all.
     */
    void showEmptyUiFinish(boolean needEmptyUi, boolean notItemWhitUi);

    void onDeliveryItemClick(DeliveryTypeBean nowDeliveryBean);

    void toDeliveryAddressAct(Intent intent);
}
