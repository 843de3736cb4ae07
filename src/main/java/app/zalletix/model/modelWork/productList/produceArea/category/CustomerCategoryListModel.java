/*
 * Loads the quick-delivery category filter list for the logged-in customer through EasySupportApi,
 * ignoring every id argument.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class CustomerCategoryListModel implements CategoryBaseModel {


    /**
     * 获取消费者产地商品分类列表
     * */
    @Override
    public void requestCategoryList(int parentId, int categoryId, String storeId, ApiRequest request) {
        // Needs AppSession.userInfo to be set, because only the customer id from the session is
        // sent along with the request callback.
        EasySupportApi.getInstance().queryQuickDeliveryCategoryFilterList(AppSession.userInfo.getCustomerId() + "", request);
    }
}
