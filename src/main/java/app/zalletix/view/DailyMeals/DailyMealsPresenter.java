/*
 * Loads the meal sections for a given days value for a DailyMealsContract.View. loadMeals sends
 * the session's customer and store ids with days. A parsed DailyMeals goes to __getDataSuccess, an
 * error code goes to __getDataFail, and response code "999" closes the page. destroy holds nothing
 * to release.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.dailymeals.DailyMeals;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class DailyMealsPresenter extends BaseMvpPresenter<DailyMealsContract.View> {


    public DailyMealsPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadMeals(String days) {
        ContentApi.getInstance().getDaysContentInfo(AppSession.getCustomerId() + "", AppSession.userInfo.getStoreId() + "", days, new ApiRequest(context,true,true) {

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                DailyMeals dailyMeals = GsonProvider.getInstance().fromJson(response.getResult(), DailyMeals.class);
                getView().__getDataSuccess(dailyMeals);
                // hideLoading runs only on this success path, after the view already has the data.
                hideLoading();
            }

            @Override
            public void onResult(int errorCode) {
                getView().__getDataFail();
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // After the base handling, any code other than "999" reports failure to the view.
                super.onDataReceived(response);
                // "999" tells the page to close and refresh its caller
                if (response.getCode().equalsIgnoreCase("999")) {
                    getView().finishAndRefresh();
                } else {
                    getView().__getDataFail();
                }
            }
        });
    }


}
