/*
 * Loads one page of custom-page modules. getCustomerHome wraps the API call in an Observable that
 * sends the request on subscription. On a parsed response it reads the page bean with Gson,
 * replaces its data with the modules parsed from the homeDataList string, and emits the bean.
 * parseModules hands that string to CustomDataParser and collects whatever list the parser's
 * callback reports.
 */
package app.zalletix.model.modelWork.page;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataParser;
import app.zalletix.view.homepage.custompage.PageContract;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 自定义页一页的模块数据（GetCustomerHome），模块列表由 CustomDataParser 解析
 */
public class PageDataModel implements PageContract.Model {

    /**
     * Arguments in the order HomePagePresenter passes them: the customer, the location, the
     * session customer id (not sent), the page, the template and the page type.
     */
    @Override
    public Observable<PageDataBean> getCustomerHome(final BaseActivity activity, final String customerId,
                                                    final double currentLongitude, final double currentLatitude,
                                                    String cityCode, final int pageIndex, final int pageSize,
                                                    final int templateId, final int pageType) {
        return Observable.create(new Observable.OnSubscribe<PageDataBean>() {
            @Override
            public void call(final Subscriber<? super PageDataBean> subscriber) {
                // Template id and coordinates are sent as strings, the app version is added from
                // AppSession, and cityCode is not passed to the API.
                EasySupportApi.getInstance().getCustomerHome(customerId, String.valueOf(templateId),
                        String.valueOf(currentLongitude), String.valueOf(currentLatitude), AppSession.getAppVersion(),
                        pageIndex, pageSize, pageType, new ApiRequest(activity, false, false) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                PageDataBean bean = GsonProvider.getInstance().fromJson(response.getResult(), PageDataBean.class);
                                // Runs after Gson parsing, so the list set here, not anything Gson
                                // read into the bean, is what the subscriber sees as its data.
                                bean.setData(parseModules(response.getString("homeDataList")));
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) {
                                // Reports the server's message as the subscriber's error.
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            @Override
                            public void onResult(int resultFlag) {
                                // Only RESULT_ERROR is turned into an error with the request's
                                // default message; other flags pass without effect.
                                if (resultFlag == RESULT_ERROR) {
                                    subscriber.onError(new Exception(getDefaultErrorMessage()));
                                }
                            }
                        });
            }
        });
    }

    /**
     * The parser reports synchronously and reuses its buffer, so the modules are copied out.
     */
    private List<BaseDataBean> parseModules(String modules) {
        // A local list that the callback fills, so the method has something to return after
        // onResponse.
        final List<BaseDataBean> result = new ArrayList<>();
        new CustomDataParser(new CustomDataCallback() {
            @Override
            public void requestSuccess(List<BaseDataBean> dataBeans) {
                // A null list adds nothing, leaving the result empty rather than null.
                if (dataBeans != null) {
                    result.addAll(dataBeans);
                }
            }

            // On error nothing is added, so the caller gets an empty list instead of an exception.
            @Override
            public void requestError() {
            }

            @Override
            public void requestSuccess(boolean isLoadMore, List<BaseDataBean> dataBeans) {
                // The load-more flag is ignored; both callback variants append to the same list.
                requestSuccess(dataBeans);
            }
        }).onResponse(modules, null);
        // Holds only the modules reported before onResponse returned.
        return result;
    }
}
