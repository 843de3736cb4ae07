/*
 * Loads paged hot-news data from two backend queries, a business activity list and a keyword
 * search, and hands the parsed StoreHotNewsBean to the attached view. Both methods share the base
 * presenter's page index: a first-page request resets it, and it advances when a response reaches
 * the parse step. isFirstPage goes back to the view so it can choose between replacing the list
 * and appending to it. Failures reach the view through getHotNewsDataError.
 */
package app.zalletix.view.homepage.storehotnews;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.homepage.StoreHotNewsBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.androidframe.utils.json.GsonProvider;

public class StoreHotNewsPresenter extends BaseMvpPresenter<StoreHotNewsContract.View>{

    private Context context;

    private static final int PAGE_FIRST = 0;
    private static final int PAGE_NEXT = 1;

    public StoreHotNewsPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void loadHotNews(final boolean isFirstPage){
        if(isFirstPage){
            resetPageIndex();
        }
        // The customer id is turned into a string by appending "", and the page-size argument is
        // the literal 0, unlike searchHotNews, which passes getPageSize().
        EasySupportApi.getInstance().queryBusinessActivityCustomerList(AppSession.getCustomerId() + "", AppSession.userInfo.getBusinessId(), getPageIndex(),0,new ApiRequest(context){
            @Override
            public void onDataReceived(ApiResponse result) {
                // Every response that isn't a success is also passed to the view's
                // getHotNewsDataError after the base handling.
                super.onDataReceived(result);
                getView().getHotNewsDataError(result);
            }

            @Override
            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                // nextPage runs before parsing, so the index moves on even if fromJson throws.
                nextPage();

                StoreHotNewsBean hotNewsList = GsonProvider.getInstance().fromJson(apiResponse.getResult(), StoreHotNewsBean.class);
                getView().getHotNewsDataSuccess(isFirstPage, hotNewsList);
            }

            @Override
            public void onResult(int resultCode) {
                if (resultCode == RESULT_ERROR) {
                    // A RESULT_ERROR code reports to the view with a null response, so the view's
                    // error handler must accept null.
                    getView().getHotNewsDataError(null);
                }
            }
        });
    }

    public void searchHotNews(final boolean isFirstPage,@NonNull String keyword,@NonNull String source){
        if(isFirstPage){
            resetPageIndex();
        }
        // Page index and page size are sent to the request as strings.
        EasySupportApi.getInstance().queryItemSkuInfo(AppSession.getCustomerId() + "", keyword, source, String.valueOf(getPageIndex()), String.valueOf(getPageSize()), new ApiRequest(context) {
            @Override
            public void onDataReceived(ApiResponse result) {
                super.onDataReceived(result);
                getView().getHotNewsDataError(result);
            }

            @Override
            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                nextPage();
                StoreHotNewsBean hotNewsList = GsonProvider.getInstance().fromJson(apiResponse.getResult(), StoreHotNewsBean.class);
                getView().getHotNewsDataSuccess(isFirstPage, hotNewsList);
            }

            @Override
            public void onResult(int resultCode) {
                if (resultCode == RESULT_ERROR) {
                    getView().getHotNewsDataError(null);
                }
            }
        });
    }

    @Override
    public void destroy() {
    }

}
