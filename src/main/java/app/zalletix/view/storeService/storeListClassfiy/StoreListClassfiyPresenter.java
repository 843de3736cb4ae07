/*
 * Requests one page of nearby stores for a category and reports the result back to the view. A
 * refresh first resets the page index. Each successful response advances the index with nextPage
 * before the view gets the bean, so the next load-more asks for the following page. Failure codes
 * and the onDataReceived path both go to getStoreListClassfiyError.
 */
package app.zalletix.view.storeService.storeListClassfiy;

import android.content.Context;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;

public class StoreListClassfiyPresenter extends BaseMvpPresenter<StoreListClassfiyContract.View> {

    public StoreListClassfiyPresenter(Context context) {
        super(context);
    }

    /**
     * 查找店铺
     */
    public void loadStoreList(final boolean isRefresh, String storeClassfiyId, String longitude, String latitude) {

        if (isRefresh) {
            resetPageIndex();
        }
        setShowErrorLayout(8);

        EasySupportApi.getInstance().getNearbyStoreList(storeClassfiyId,longitude, latitude, getPageIndex(), getPageSize(), new ApiRequest(context,true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // nextPage runs before JSON parsing, so the page index moves forward even if
                // fromJson throws or the view rejects the bean.
                nextPage();
                StoreListClassfiyBean bean = GsonProvider.getInstance().fromJson(response.getResult(), StoreListClassfiyBean.class);
                getView().getStoreListClassfiyResp(isRefresh, bean);
            }

            @Override
            public void onResult(int failCode) {
                getView().getStoreListClassfiyError();
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                super.onDataReceived(response);
                getView().getStoreListClassfiyError();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
