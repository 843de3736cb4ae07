/*
 * Holds one shared instance and forwards product-list requests for this area, with keyword,
 * sorting, store, field and paging values, to EasySupportApi.loadQuickDeliveryItems.
 */
package app.zalletix.model.modelWork.productList.produceArea;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.common.ApiRequest;

public class ProduceAreaModel {
    private static ProduceAreaModel instance = null;

    private ProduceAreaModel() {
    }

    /**
     * Creates the instance lazily on the first call, and every later call returns that same
     * object.
     */
    public static ProduceAreaModel getInstance() {
        if (instance == null) {
            instance = new ProduceAreaModel();
        }
        return instance;
    }

    public void requestProduceArea(String keyword, String sortColumn, String sortType, String sortAction, String storeId, String field, String pageNum, String pageSize, ApiRequest request) {
        // Passes all nine arguments through unchanged, and the ApiRequest callback gets the
        // response.
        EasySupportApi.getInstance().loadQuickDeliveryItems(keyword, sortColumn, sortType, sortAction, storeId, field, pageNum, pageSize, request);
    }

}
