/*
 * Loads a guide's page one page at a time through the shared API client and hands each parsed
 * page, or a failure, to the attached view. It also fetches the store's sale line and sends like
 * or unlike requests. Paging state lives in the base presenter: a refresh resets the index, a
 * load-more moves it forward before the request, and a failed load-more steps it back. Each
 * callback checks that a view is still attached before calling it, so answers that arrive after
 * the view has gone are dropped.
 */
package app.zalletix.view.guiderTalking;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Loads a shopping guide's page (20 items a page, set by the API) and the store it works in.
 */
public class GuiderTalkingPresenter extends BaseMvpPresenter<GuiderTalkingContract.View> {

    public GuiderTalkingPresenter(Context context) {
        super(context);
        setPageSize(20);
    }

    @Override
    public void destroy() {

    }

    /**
     * When refresh is true, loading starts over from the first page; when false, it asks for the
     * page after the last one. For example, with pages 1 and 2 loaded, a load-more moves to 3. If
     * that fails, the index returns to 2, so the next load-more asks for 3 again.
     */
    public void loadGuiderInfo(final boolean refresh, String guideId) {
        if (refresh) {
            resetPageIndex();
        } else {
            nextPage();
        }
        EasySupportApi.getInstance().getNewGuiderInfo(AppSession.getCustomerId(), NumberUtil.toInt(guideId), getPageIndex(),
                new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // The result is parsed before the page is marked loaded, so if parsing
                        // throws, onPageLoaded is not reached.
                        GuiderTalkingListBean bean = GsonProvider.getInstance().fromJson(response.getResult(), GuiderTalkingListBean.class);
                        onPageLoaded();
                        if (isViewAttached()) {
                            // The view gets the same refresh flag the load started with, along
                            // with the parsed bean.
                            getView().getNewGuiderInfo(refresh, bean);
                        }
                    }

                    @Override
                    public void onResult(int result) {
                        if (!refresh) {
                            // the page was not loaded, ask for it again next time
                            setPageIndex(getPageIndex() - 1);
                        }
                        if (isViewAttached()) {
                            getView().onError();
                        }
                    }
                });
    }

    public void loadStoreSaleInfo(String storeId, double longitude, double latitude, String city) {
        // The store line is always requested with the literal arguments "1" and "10", and the
        // customer id is sent as text.
        EasySupportApi.getInstance().getStoreSaleInfoList(AppSession.getCustomerId() + "", storeId, "1", "10",
                longitude, latitude, city, new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        if (isViewAttached()) {
                            getView().getStoreSaleInfoList(response);
                        }
                    }

                    // Failures are not passed to the view, so whatever it showed for the store
                    // stays.
                    @Override
                    public void onResult(int result) {
                    }
                });
    }

    /**
     * @param type 1 to like, 0 to take the like back
     */
    public void praiseDynamic(String themeId, int type) {
        // On success the view is told only that the request went through and gets no data back, so
        // any change to the like state is up to the view.
        EasySupportApi.getInstance().submitDynamicPraise(AppSession.getCustomerId() + "", themeId, type,
                new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // the request's own loading, which the API call showed
                        hideLoading();
                        if (isViewAttached()) {
                            getView().submitDynamicPraise();
                        }
                    }

                    @Override
                    public void onResult(int result) {
                        // hideLoading also runs on failure, so the loading shown for the request
                        // closes either way.
                        hideLoading();
                    }
                });
    }
}
