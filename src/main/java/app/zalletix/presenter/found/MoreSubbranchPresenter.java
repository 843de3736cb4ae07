/*
 * Lists branch stores eight to a page, either near a location within a city or inside a channel,
 * each with an optional keyword. Both loaders reset the page index on refresh and then share one
 * callback from createRequest. That callback advances the page, puts an empty AgentInfoBean in
 * place of a null parse, and passes the bean with the response total to the view's
 * getStoreListByLocation, even for the channel query.
 */
package app.zalletix.presenter.found;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.AgentInfoBean;
import app.zalletix.view.store.MoreSubbranchContract;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 分店列表：按定位或按频道
 */
public class MoreSubbranchPresenter extends BaseMvpPresenter<MoreSubbranchContract.View> {

    public MoreSubbranchPresenter(Context context) {
        super(context);
        // Set in the constructor, so every request from this presenter asks for eight stores.
        setPageSize(8);
    }

    public void loadStoreListByLocation(boolean isRefresh, String longitude, String latitude, String keyWord, String currentCity) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The third argument is an empty string here, while the found page's presenter passes the
        // session channel id in that place.
        EasySupportApi.getInstance().getStoreListByLocation(AppSession.getCustomerId(), AppSession.getBusinessId(), "",
                longitude, latitude, currentCity, getPageIndex(), getPageSize(), keyWord, createRequest(isRefresh));
    }

    public void loadStoreListByChannel(boolean isRefresh, String easyChannelId, String keyWord) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The fixed 0 and three empty strings sit where the store-list presenters pass the dynamic
        // flag, type id and coordinates, so this channel query sends no location.
        EasySupportApi.getInstance().getStoreListByChannel(easyChannelId, getPageIndex(), getPageSize(), keyWord, 0,
                "", "", "", createRequest(isRefresh));
    }

    private ApiRequest createRequest(final boolean isRefresh) {
        return new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // nextPage runs before parsing, so the index moves on even if fromJson throws
                // afterwards.
                nextPage();
                AgentInfoBean data = GsonProvider.getInstance().fromJson(response.getResult(), AgentInfoBean.class);
                // A null result becomes an empty bean, so on success the view never receives null.
                if (data == null) {
                    data = new AgentInfoBean();
                }
                if (MoreSubbranchPresenter.this.isViewAttached()) {
                    MoreSubbranchPresenter.this.getView().getStoreListByLocation(isRefresh, data, response.getTotal());
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (MoreSubbranchPresenter.this.isViewAttached()) {
                    MoreSubbranchPresenter.this.getView().onError();
                }
            }
        };
    }

    @Override
    public void destroy() {
    }
}
