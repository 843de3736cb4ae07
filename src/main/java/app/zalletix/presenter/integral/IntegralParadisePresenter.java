/*
 * Presents the points mall. Pages of exchangeable items come through IntegralParadiseModel as a
 * lifecycle-bound Observable, while the advertisement comes straight from an API callback. The
 * constructor fixes the page size at 20, and the page index is read from the base presenter's
 * state on each request.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class IntegralParadisePresenter extends BaseMvpPresenter<IntegralParadiseContract.View> implements IntegralParadiseContract.Presenter {
    private IntegralParadiseModel model = new IntegralParadiseModel();

    @Override
    public void destroy() {
        // destroy nulls the model, and the null check in getNewPointExchaneList uses this to skip
        // requests afterwards.
        model = null;
    }

    public IntegralParadisePresenter(Context context) {
        super(context);
        setPageSize(20);
    }

    @Override
    public void getNewPointExchaneList(final boolean isLoadMore, String couponType) {
        if (model != null) {
            if (isLoadMore) {
                showLoading();
            }
            model.getNewPointExchaneList(context, couponType, getPageIndex(), getPageSize()).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context)).subscribe(new BaseSubscriber<IntegralExchangePageBean>(getView()) {
                @Override
                public void onSuccess(IntegralExchangePageBean integralExchangePageBean) {
                    // The view gets the page before the indicator is hidden; failures only show
                    // the message as a toast.
                    getView().showData(isLoadMore, integralExchangePageBean);
                    hideLoading();
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.show(context, e.getMessage());
                }
            });
        }
    }

    @Override
    public void loadIntegralAdvertisement(Context context) {
        // The context parameter, not the presenter's field, builds this request. The request is
        // not lifecycle-bound and does not check the model.
        EasySupportApi.getInstance().getIntegralWindow(new ApiRequest(context) {
            @Override
            public void onResult(int messageCode) {

            }

            @Override
            public void onDataParsed(ApiResponse resp) throws Exception {
                HomeADBean advertisementList = GsonProvider.getInstance().fromJson(resp.getResult(), HomeADBean.class);
                // A null parse result, as Gson gives for null or empty JSON, is dropped, and the
                // view is not called.
                if (advertisementList != null) {
                    getView().loadIntegralAdvertisementFinished(advertisementList);
                }
            }

        });
    }

}
