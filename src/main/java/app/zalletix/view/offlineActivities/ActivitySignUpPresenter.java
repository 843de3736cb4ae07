/*
 * Sends an offline-activity sign-up with the activity id, name and phone, and on success passes
 * the entry id from the response to the view's toResultPage.
 */
package app.zalletix.view.offlineActivities;

import android.content.Context;

import app.zalletix.api.EasySupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * Signs the customer up for an offline activity.
 */
public class ActivitySignUpPresenter extends BaseMvpPresenter<ActivitySignUpContract.View> {

    public ActivitySignUpPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void signUp(String activityId, String name, String phone) {
        EasySupportApi.getInstance().submitBusinessActivitySignUp(activityId, name, phone, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // the sign-up answers the id of the customer's entry, which the result page shows
                JSONObject result = new JSONObject(response.getResult());
                // The view is checked first, as the page may have closed before the response came
                // back; optString gives an empty string if activityDetailId is absent.
                if (isViewAttached()) {
                    getView().toResultPage(result.optString("activityDetailId"));
                }
            }

            @Override
            public void onResult(int result) {
            }
        });
    }
}
