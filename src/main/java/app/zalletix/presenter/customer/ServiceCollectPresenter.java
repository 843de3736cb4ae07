/*
 * Drives the favourited-services screen. getServiceFavorList pages through one customer's
 * favourites and hands each parsed page, or null on failure, to the view together with the refresh
 * flag. submitCollectState sends a favour or unfavour request and asks the view to reload on
 * success. The page counter behind getPageIndex is shared by every list call, so a refresh resets
 * it before the request reads it, and only a parsed response moves it on.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 收藏的服务：分页列表和取消收藏
 */
public class ServiceCollectPresenter extends BaseMvpPresenter<ServiceCollectContract.View> {

    public ServiceCollectPresenter(Context context) {
        super(context);
    }

    public void getServiceFavorList(final boolean isRefresh, String customerId) {
        if (isRefresh) {
            // Reset before getPageIndex is read below, so a refresh asks for the reset page and
            // not the one after the last load.
            resetPageIndex();
        }
        // The callback runs later, so isRefresh is captured final to tell the view which kind of
        // load the answer belongs to; index and size are sent as strings.
        EasySupportApi.getInstance().getServiceFavorList(customerId, String.valueOf(getPageIndex()),
                String.valueOf(getPageSize()), new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ServiceCollectListBean bean = GsonProvider.getInstance()
                                .fromJson(response.getResult(), ServiceCollectListBean.class);
                        // The page advances only on success, so a failed load-more asks again.
                        nextPage();
                        // The view may have been detached while the request was in flight, so it
                        // is checked before every callback.
                        if (ServiceCollectPresenter.this.isViewAttached()) {
                            ServiceCollectPresenter.this.getView().showServiceFavorListData(isRefresh, bean);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        if (ServiceCollectPresenter.this.isViewAttached()) {
                            // On this path the page index is left as it was and the view gets a
                            // null bean.
                            ServiceCollectPresenter.this.getView().showServiceFavorListData(isRefresh, null);
                        }
                    }
                });
    }

    /**
     * type "1" collects the service, "0" removes it; on success the view reloads its list.
     */
    public void submitCollectState(String serviceId, String type) {
        // The customer id comes from the session, not a parameter, so this acts on the session's
        // customer whatever list is shown.
        EasySupportApi.getInstance().submitFavorService(String.valueOf(AppSession.getCustomerId()), serviceId, type,
                new ApiRequest(context, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        if (ServiceCollectPresenter.this.isViewAttached()) {
                            ServiceCollectPresenter.this.getView().refreshList();
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
