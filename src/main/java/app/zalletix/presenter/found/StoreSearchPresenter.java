/*
 * Searches the stores of a channel by keyword, ten per page, with the dynamic flag, type and
 * coordinates passed through. It reports the parsed SubbranchInfoBean list with the total, or an
 * error, through the search contract. A refresh resets the page index before the request reads it,
 * and each response moves the index on before the list is parsed.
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
 * 搜索频道门店
 */
public class StoreSearchPresenter extends BaseMvpPresenter<SearchStoreContract.View> {

    public StoreSearchPresenter(Context context) {
        super(context);
        // Ten per page here, where the other store presenters ask for eight.
        setPageSize(10);
    }

    public void loadStoreList(final boolean isRefresh, String easyChannelId, int isDynamic, String typeId,
                              String longitude, String latitude, String keyWord) {
        if (isRefresh) {
            resetPageIndex();
        }
        EasySupportApi.getInstance().getStoreListByChannel(easyChannelId, getPageIndex(), getPageSize(), keyWord, isDynamic,
                typeId, longitude, latitude, new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        nextPage();
                        // Only the list field is parsed; the total passed alongside comes from the
                        // response envelope.
                        List<SubbranchInfoBean> list = GsonProvider.getInstance().listFromJson(response.getString("list"), SubbranchInfoBean.class);
                        if (StoreSearchPresenter.this.isViewAttached()) {
                            StoreSearchPresenter.this.getView().getStoreListByLocation(isRefresh, list, response.getTotal());
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        if (StoreSearchPresenter.this.isViewAttached()) {
                            StoreSearchPresenter.this.getView().onError();
                        }
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
