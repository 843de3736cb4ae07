/*
 * Loads the stores of one category around a location, eight per page, parses the list field of
 * each response into SubbranchInfoBean items and passes them with the response total to the view.
 * A refresh resets the page index before the request reads it. The index moves on as soon as a
 * response is parsed by ApiRequest, before the list itself is read.
 */
package app.zalletix.presenter.found;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 分类下的门店
 */
public class StoreCategoryListPresenter extends BaseMvpPresenter<StoreCategoryListContract.View> {

    public StoreCategoryListPresenter(Context context) {
        super(context);
        setPageSize(8);
    }

    /**
     * @param categoryId 门店分类（频道）id
     * @param storeType  门店类型
     */
    public void loadStoreList(final boolean isRefresh, String longitude, String latitude, String categoryId, String storeType) {
        if (isRefresh) {
            resetPageIndex();
        }
        // Keyword is fixed to empty and the dynamic flag to 1, so each request sends only
        // category, store type and coordinates as filters.
        EasySupportApi.getInstance().getStoreListByChannel(categoryId, getPageIndex(), getPageSize(), "", 1,
                storeType, longitude, latitude, new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        nextPage();
                        // Only the list field is parsed here; the total comes from the response
                        // envelope.
                        List<SubbranchInfoBean> list = GsonProvider.getInstance().listFromJson(response.getString("list"), SubbranchInfoBean.class);
                        if (StoreCategoryListPresenter.this.isViewAttached()) {
                            StoreCategoryListPresenter.this.getView().getStoreListByLocation(isRefresh, list, response.getTotal());
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        if (StoreCategoryListPresenter.this.isViewAttached()) {
                            // onError carries neither a result flag nor the refresh state, so the
                            // view cannot tell which load failed.
                            StoreCategoryListPresenter.this.getView().onError();
                        }
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
