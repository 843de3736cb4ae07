package app.zalletix.view.storeService.storeListClassfiy;

import android.content.Context;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;

public class StoreListClassfiyPresenter extends BasePresenter<StoreListClassfiyContract.View> {

    public StoreListClassfiyPresenter(Context context) {
        super(context);
    }

    /**
     * 查找店铺
     */
    public void loadStoreList(final boolean isRefresh, String storeClassfiyId, String longitude, String latitude) {

        // A refresh starts again from the first page.
        if (isRefresh) {
            resetPageIndex();
        }
        setShowErrorLayout(8);

        EasySupportApi.getInstance().getNearbyStoreList(storeClassfiyId,longitude, latitude, getPageIndex(), getPageSize(), new ApiRequest(context,true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The page index advances only on success, so a failed load-more retries the same
                // page.
                increasePageIndex();
                // Gson returns null for an empty or null result. The view treats a null bean as
                // "no stores".
                StoreListClassfiyBean bean = GsonProvider.getGson().fromJson(response.getResult(), StoreListClassfiyBean.class);
                getMvpView().getStoreListClassfiyResp(isRefresh, bean);
            }

            @Override
            public void onError(int failCode) {
                getMvpView().getStoreListClassfiyError();
            }

            @Override
            public void onFailure(ApiResponse response) {
                // The base failure handling runs before the view resets its list.
                super.onFailure(response);
                getMvpView().getStoreListClassfiyError();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
