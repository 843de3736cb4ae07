/*
 * Fetches the gift contribution list for one live show and guider on behalf of the signed-in
 * customer. It parses the JSON result into GiftContribution objects and hands them to the ranking
 * view. detachView clears the view; after that no new request is sent and a late success is
 * dropped.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GiftContribution;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class LiveShowRankingPresenter implements LiveShowRankingContract.Presenter{

    private Context context;
    private LiveShowRankingContract.View view;

    public LiveShowRankingPresenter(Context context, LiveShowRankingContract.View view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void loadData(String liveId, String guiderId) {
        if (view != null) {
            EasySupportApi.getInstance().getLiveRewardList(String.valueOf(AppSession.getCustomerId()), liveId,guiderId ,new ApiRequest(context,true) {
                @Override
                public void onDataParsed(ApiResponse response) throws Exception {
                    // Checked again because the response can arrive after detachView.
                    if (view != null) {
                        List<GiftContribution> list1;
                        // listFromJson turns the raw result string into a list of the given
                        // element class.
                        list1 = GsonProvider.getInstance().listFromJson(response.getResult(), GiftContribution.class);
                        view.loadDataSuccess(list1);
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
