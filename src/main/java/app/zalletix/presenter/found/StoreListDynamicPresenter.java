/*
 * Serves two store lists to one view: stores of a channel filtered by the dynamic flag and type,
 * and nearby stores of a type, both around given coordinates and eight per page. The two methods
 * share a single page index, so a caller switching lists has to pass isFirst; otherwise one list
 * would carry on from the other's page. Each one parses the response's list field into its own
 * bean type and calls its own success method. Failures from either go to the same onError.
 */
package app.zalletix.presenter.found;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.visitedStore.VisitedStoreBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 频道门店 / 附近门店
 */
public class StoreListDynamicPresenter extends BaseMvpPresenter<StoreListDynamicContract.View> {

    public StoreListDynamicPresenter(Context context) {
        super(context);
        setPageSize(8);
    }

    /**
     * 频道下的门店
     */
    public void requestStoreListByLocation(final boolean isFirst, String easyChannelId, int isDynamic, String typeId,
                                           String longitude, String latitude) {
        if (isFirst) {
            // Reset before getPageIndex is read below, so isFirst fetches from the start.
            resetPageIndex();
        }
        // The keyword is always empty here; isDynamic and typeId are passed through as given.
        EasySupportApi.getInstance().getStoreListByChannel(easyChannelId, getPageIndex(), getPageSize(), "", isDynamic,
                typeId, longitude, latitude, new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // Moved on before parsing, so the index advances even if the list field
                        // fails to parse.
                        nextPage();
                        List<SubbranchInfoBean> list = GsonProvider.getInstance().listFromJson(response.getString("list"), SubbranchInfoBean.class);
                        if (StoreListDynamicPresenter.this.isViewAttached()) {
                            StoreListDynamicPresenter.this.getView().getStoreListByLocation(isFirst, list, response.getTotal());
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        if (StoreListDynamicPresenter.this.isViewAttached()) {
                            StoreListDynamicPresenter.this.getView().onError();
                        }
                    }
                });
    }

    /**
     * 附近门店
     */
    public void requestNearbyStoreList(final boolean isFirst, String typeId, String longitude, String latitude) {
        if (isFirst) {
            resetPageIndex();
        }
        // Nearby stores take no channel, keyword or dynamic flag, only type, coordinates and
        // paging.
        EasySupportApi.getInstance().getNearbyStoreList(typeId, longitude, latitude, getPageIndex(), getPageSize(), new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                nextPage();
                List<VisitedStoreBean> list = GsonProvider.getInstance().listFromJson(response.getString("list"), VisitedStoreBean.class);
                if (StoreListDynamicPresenter.this.isViewAttached()) {
                    StoreListDynamicPresenter.this.getView().getNearbyStoreList(isFirst, list, response.getTotal());
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (StoreListDynamicPresenter.this.isViewAttached()) {
                    // Both lists end in this same onError, so the view has to remember which list
                    // it asked for.
                    StoreListDynamicPresenter.this.getView().onError();
                }
            }
        });
    }

    @Override
    public void destroy() {
    }
}
