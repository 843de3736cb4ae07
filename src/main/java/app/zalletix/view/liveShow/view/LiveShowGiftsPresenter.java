/*
 * Sends a reward for a live show and guider on behalf of the signed-in customer, then reports the
 * "integral" value from the response to the view. The view is held until detachView clears it, and
 * submitLiveReward sends nothing once it is null.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class LiveShowGiftsPresenter implements LiveShowGiftsContract.Presenter{

    private Context context;
    private LiveShowGiftsContract.View view;

    public LiveShowGiftsPresenter(Context context, LiveShowGiftsContract.View view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void submitLiveReward(String liveId, String guiderId,String rewardId) {
        if (view != null) {
            // The customer id is read from the session and converted to its string form for the
            // request.
            EasySupportApi.getInstance().submitLiveReward(String.valueOf(AppSession.getCustomerId()), liveId,guiderId ,rewardId, new ApiRequest(context,true) {
                @Override
                public void onDataParsed(ApiResponse response) throws Exception {
                    try {
                        // A missing or unreadable "integral" field is caught below and only
                        // printed, so the view then gets neither the success nor the error
                        // callback.
                        long integral = response.getLong("integral");
                        view.loadDataSuccess(integral);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResult(int code) {
                    view.loadDataError();
                }
            });
        }
    }
}
