/*
 * Loads a contributor's content in pages of 10 and passes each parsed page to the activity. Paging
 * comes from PageCounter: a refresh resets the page index before the request, and each parsed
 * response advances it, so the next load-more asks for the following page. A failed request only
 * calls loadDataError.
 */
package app.zalletix.view.homepage.shiyang.user;

import android.content.Context;

import app.zalletix.model.javabean.shiyang.UserHomepageBean;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class UserHomepagePresenter extends PageCounter implements ShiYangUserHomepageContract.Presenter {

    private Context context;
    private UserHomepageDataSource dataSource;
    private ShiYangUserHomepageActivity activityView;

    public UserHomepagePresenter(Context context, ShiYangUserHomepageActivity activityView) {
        this.context = context;
        this.activityView = activityView;
        dataSource = new UserHomepageDataSource();
        // Ten items per request; the activity reads no page size of its own.
        setPageSize(10);
    }

    @Override
    public void loadData(String contributorId, final boolean isLoadMore) {
        // Only a refresh goes back to the first page; load-more keeps the index reached so far.
        if (!isLoadMore) {
            resetPageIndex();
        }
        dataSource.requestHomepage(contributorId, getPageIndex(), getPageSize(), new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                // The response body is parsed into a UserHomepageBean, which the activity handles
                // as possibly null.
                UserHomepageBean bean = GsonProvider.getInstance().fromJson(apiResponse.getResult(), UserHomepageBean.class);
                activityView.loadDataSuccess(isLoadMore, bean);
                // The index advances after the view is updated, even for a null or empty page.
                nextPage();
            }

            @Override
            public void onResult(int i) {
                activityView.loadDataError();
            }
        });
    }
}
