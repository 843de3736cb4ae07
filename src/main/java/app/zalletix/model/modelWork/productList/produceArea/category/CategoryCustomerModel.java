/*
 * Loads the next-day-service category filter list for the logged-in customer in a given store
 * through EasySupportApi.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class CategoryCustomerModel implements CategoryBaseModel {
    @Override
    public void requestCategoryList(int parentId, int categoryId, String storeId, ApiRequest request) {
        // Reads the customer id from AppSession.userInfo, so session user info must be loaded
        // first. The store id is passed after the request; parentId and categoryId are not used.
        EasySupportApi.getInstance().queryNextDayServiceCategoryFilterList(AppSession.userInfo.getCustomerId() + "", request, storeId);
    }
}
