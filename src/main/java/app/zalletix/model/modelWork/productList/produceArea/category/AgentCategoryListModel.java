/*
 * Loads the supplier category filter list for the current agent, keyed by the parent category id,
 * through EasySupportApi.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class AgentCategoryListModel implements CategoryBaseModel{

    /**
     * 获取消费者产地直达商品分类列表(品牌商)
     * */
    @Override
    public void requestCategoryList(int parentId, int categoryId, String storeId, ApiRequest request) {
        // Only parentId is used here; categoryId and storeId are ignored. The agent id and
        // parentId become strings by concatenation, so parentId 0 is sent as "0".
        EasySupportApi.getInstance().querySupplierCategoryFilterList(AppSession.getEasyAgentId() + "", "" + parentId, request);
    }
}
