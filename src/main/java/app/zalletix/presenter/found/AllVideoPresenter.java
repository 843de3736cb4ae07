/*
 * Loads the advertising video list page by page for the session's customer and reports each page,
 * or a failure, to the all-videos view. isReplace resets the shared page index before the request
 * reads it, so the first page is fetched again; a successful parse advances the index so the next
 * call gets the following page.
 */
package app.zalletix.presenter.found;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.VideoList;
import app.zalletix.view.video.AllVideoContract;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 全部视频（分页）
 */
public class AllVideoPresenter extends BaseMvpPresenter<AllVideoContract.View> {

    public AllVideoPresenter(Context context) {
        super(context);
    }

    /**
     * isReplace true loads the first page again, false the next page.
     */
    public void loadVideos(final boolean isReplace) {
        if (isReplace) {
            resetPageIndex();
        }
        EasySupportApi.getInstance().getAdvertiseVideoList(String.valueOf(AppSession.getCustomerId()), getPageIndex(),
                getPageSize(), new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        VideoList videoList = GsonProvider.getInstance().fromJson(response.getResult(), VideoList.class);
                        // Runs only after fromJson returns, so if parsing throws the index stays
                        // put and the next load-more asks for the same page.
                        nextPage();
                        if (AllVideoPresenter.this.isViewAttached()) {
                            AllVideoPresenter.this.getView().__getDataSuccess(isReplace, videoList);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        if (AllVideoPresenter.this.isViewAttached()) {
                            // The failure callback carries no flag, so the view cannot tell a
                            // failed refresh from a failed load-more.
                            AllVideoPresenter.this.getView().__getDataFail();
                        }
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
