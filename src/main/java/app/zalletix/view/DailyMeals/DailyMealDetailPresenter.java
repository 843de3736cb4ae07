/*
 * Loads the detail of one daily-meal post for a DailyMealDetailContract.View. loadDetail sends the
 * session's customer and store ids with the contributor id. A parsed response becomes a
 * DailyMealsDetail and is shown, an error code reports failure, and the raw response code can
 * close the page instead. destroy holds nothing to release.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.dailymeals.DailyMealsDetail;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class DailyMealDetailPresenter extends BaseMvpPresenter<DailyMealDetailContract.View> {


    public DailyMealDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadDetail(String contributorId) {
        // Concatenating with "" turns the numeric session ids into the text form the API call
        // takes.
        ContentApi.getInstance().getSelectedContentInfo(AppSession.getCustomerId() + "", AppSession.userInfo.getStoreId() + "", contributorId, new ApiRequest(context,true,true) {

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                DailyMealsDetail dailyMealsDetail = GsonProvider.getInstance().fromJson(response.getResult(), DailyMealsDetail.class);
                getView().__getDataSuccess(dailyMealsDetail);
            }

            @Override
            public void onResult(int errorCode) {
                getView().__getDataFail();
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // The base handling runs first; after it, any code other than "999" reports
                // failure to the view.
                super.onDataReceived(response);
                // "999" tells the page to close and refresh its caller
                if(response.getCode().equalsIgnoreCase("999")) {
                    getView().finishAndRefresh();
                } else {
                    getView().__getDataFail();
                }
            }
        });
    }
}
