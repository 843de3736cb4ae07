/*
 * Backs the found page without the MVP base class: it registers itself on the view when
 * constructed and answers three kinds of request. Two of them load template pages, a customised
 * found template or a platform template of a page type. They hand the raw module list string to
 * the caller's CustomDataParser and remember the response total for getTotal. The third loads
 * stores near a location and hands the parsed list and total straight to the view. Paging is up to
 * the caller, which passes pageIndex and pageSize on every call; no page counter is kept here.
 */
package app.zalletix.presenter.found;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataParser;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 发现页presenter：自定义发现模板、平台模板和附近门店
 */
public class TempFoundPresenter implements TempFoundContract.Presenter {

    private TempFoundContract.View view;
    /**
     * Total from the last successful template response of either kind; it is 0 until one arrives,
     * and the store list never changes it.
     */
    private int total;

    public TempFoundPresenter(TempFoundContract.View view) {
        this.view = view;
        // Hands itself to the view so the view can call back into this presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void getCustomFoundData(int customerId, double longitude, double latitude, int pageIndex, int pageSize,
                                   int storeId, String templateId, final CustomDataParser parser) {
        // Coordinates go out in their double string form, so 31.5 is sent as "31.5"; the view's
        // activity serves as the request context.
        EasySupportApi.getInstance().loadCustomFoundList(String.valueOf(customerId), String.valueOf(longitude),
                String.valueOf(latitude), pageIndex, pageSize, AppSession.getAppVersion(), templateId,
                new ApiRequest(view.getAct(), true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        total = response.getTotal();
                        // The module list reaches the parser as a raw JSON string from
                        // foundDataList; the platform template reads homeDataList instead.
                        parser.onResponse(response.getString("foundDataList"), null);
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        // Both template loads report failure through this same method, and total
                        // keeps its previous value.
                        view.getCustomFoundDataError();
                    }
                });
    }

    @Override
    public void getPlatFormTemplateModels(double longitude, double latitude, int pageIndex, int pageSize,
                                          int storeId, String templateId, final CustomDataParser parser, int pageType) {
        // Unlike the custom found load, the customer id here comes from the session, not a
        // parameter.
        EasySupportApi.getInstance().getCustomerHome(String.valueOf(AppSession.getCustomerId()), templateId,
                String.valueOf(longitude), String.valueOf(latitude), AppSession.getAppVersion(), pageIndex, pageSize,
                pageType, new ApiRequest(view.getAct(), true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        total = response.getTotal();
                        parser.onResponse(response.getString("homeDataList"), null);
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        view.getCustomFoundDataError();
                    }
                });
    }

    @Override
    public void getStoreListByLocation(double longitude, double latitude, String currentCity, int pageIndex, int pageSize) {
        // Sends the session's customer, business and channel ids with an empty keyword.
        EasySupportApi.getInstance().getStoreListByLocation(AppSession.getCustomerId(), AppSession.getBusinessId(),
                AppSession.getChannelId(), String.valueOf(longitude), String.valueOf(latitude), currentCity,
                pageIndex, pageSize, "", new ApiRequest(view.getAct()) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        List<SubbranchInfoBean> list = GsonProvider.getInstance()
                                .listFromJson(response.getString("list"), SubbranchInfoBean.class);
                        // Reports straight to the view and leaves total alone, unlike the template
                        // loads.
                        view.getStoreListByLocationSuccess(list, response.getTotal());
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        view.getStoreListByLocationError();
                    }
                });
    }
}
