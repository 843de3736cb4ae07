/*
 * Loads the live-channel list for the current customer and page and passes it to the channel view.
 * loadLiveChannels may show a loading indicator first. It then calls
 * EasySupportApi.queryLiveChannelList with AppSession's customer id and the page index, and
 * answers through ApiRequest callbacks: onDataParsed delivers the data and onResult reports an
 * error.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class LiveShowChannelPresenter extends BaseMvpPresenter<LiveShowChannelContract.View> {

    /**
     * Kept here as well as in the base class so the anonymous ApiRequest can be built with it.
     */
    private Context context;

    public LiveShowChannelPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    /**
     * 加载直播频道
     */
    public void loadLiveChannels(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }

        EasySupportApi
                .getInstance()
                .queryLiveChannelList(AppSession.getCustomerId(), getPageIndex(), new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // Runs on every parsed response, whether or not showProgress started the
                        // indicator.
                        hideLoading();

                        // The banner list is passed on as a raw JSON string, while the whole
                        // result is parsed into LiveChannelResponse; showProgress is echoed back
                        // with both.
                        String liveBannerList = response.getString("liveBannerList");
                        LiveChannelResponse channelResponse = GsonProvider.getInstance().fromJson(response.getResult(), LiveChannelResponse.class);
                        getView().getLiveShowChannelInfo(showProgress, liveBannerList, channelResponse);
                    }

                    @Override
                    public void onResult(int responseStatusCode) {
                        // Any status that reaches onResult is reported as a single onError,
                        // without the code.
                        getView().onError();
                    }
                });

    }
}
