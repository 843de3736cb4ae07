package app.zalletix.presenter.productDetail;

import com.sylarix.module.common.ApiResponse;

/**
 * SKU弹窗操作（加购物车、立即购买）的结果回调
 */
public interface ProSkuDialogContract {

    /**
     * count is the quantity just added.
     */
    void addCartSuccess(int count);

    /**
     * Result of a take-away cart change: the state, the item's quantity now in the cart and the
     * cart's total count.
     */
    void takeAwayCartResult(String state, int itemCount, int cartCount);

    /**
     * params: the order page link the buy request answered with.
     */
    void buyResult(String params);

    /**
     * operationType 1 is a buy; groupId is the group the buy was for, or "".
     */
    void contractError(int operationType, ApiResponse error, String groupId);
}
