/*
 * Common contract that lets the product-list screens request a category list without knowing which
 * backend query serves it.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import com.sylarix.module.common.ApiRequest;

/**
 * 产地直达商品列表分类
 */
public interface CategoryBaseModel {

    void requestCategoryList(int parentId, int categoryId, String optString, ApiRequest request);
}
