/*
 * Loads the followed-content feed in pages of 20 for a DailyMealsFootView. loadFoot(true) resets
 * the page counter first, and loadFoot(false) asks for the current page. Each parsed response goes
 * to the view with the refresh flag, and only then does the page counter move on.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.dailymeals.DailyMealsFoot;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class DailyMealFootPresenter extends PageCounter {

    private DailyMealsFootView footView;
    private Context context;

    public DailyMealFootPresenter(Context context, DailyMealsFootView footView) {
        this.context = context;
        this.footView = footView;
        setPageSize(20);
    }


    /**
     * The counter moves only in the success callback, so a page that failed is asked for again on
     * the next call.
     */
    public void loadFoot(final boolean refresh) {
        if (refresh) {
            resetPageIndex();
        }
        ContentApi.getInstance().getFollowingInfo(AppSession.getCustomerId() + "", AppSession.userInfo.getStoreId() + "", getPageIndex() + "", getPageSize() + "", new ApiRequest(context, true, true) {


            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                DailyMealsFoot dailyMealsFoot = GsonProvider.getInstance().fromJson(response.getResult(), DailyMealsFoot.class);
                footView.__getDataSuccess(refresh, dailyMealsFoot);
                nextPage();
            }

            // Error codes and network errors end the view's refresh and load-more.
            @Override
            public void onResult(int errorCode) {
                footView.__getDataFail();
            }
        });
    }
}
