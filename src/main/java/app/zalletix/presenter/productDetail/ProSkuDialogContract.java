package app.zalletix.presenter.productDetail;

import com.sylarix.module.common.ApiResponse;

/**
 * Results of the buy and add-to-cart actions of the SKU dialog.
 */
public interface ProSkuDialogContract {

    void addCartSuccess(int cartNum);

    /**
     * Result of adding take-away goods: the load state and the failed and added counts.
     */
    void takeAwayCartResult(String loadState, int failCartNum, int successCartNum);

    /**
     * The order parameters to confirm the purchase with.
     */
    void buyResult(String params);

    void contractError(int operationType, ApiResponse error, String groupId);
}
