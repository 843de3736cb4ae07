/*
 * Requests one page of like and collection messages for the current customer and store, and passes
 * the parsed result or a failure to the bound view. The constructor fixes the page size at 20,
 * which is sent as an int. The activity supplies the refresh flag and the read id cursor.
 */
package app.zalletix.view.message.dailymeal;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.model.javabean.dailymeals.LikesAndCollection;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class LikesAndCollectionPresenter extends BaseMvpPresenter<LikesAndCollectionContract.View> {

    public LikesAndCollectionPresenter(Context context) {
        super(context);
        setPageSize(20);
    }

    public void loadLikesAndCollectionList(final boolean isRefresh, String readId){
        // A refresh discards any cursor the caller passed, so the request always returns the first
        // page.
        if (isRefresh){
            readId = null;
        }
        ContentApi.getInstance().getLikesAndCollectionMessageList(app.zalletix.core.AppSession.getCustomerId() + "", app.zalletix.core.AppSession.userInfo.getStoreId() + "", readId, getPageSize(), new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                LikesAndCollection collection = GsonProvider.getInstance().fromJson(response.getResult(), LikesAndCollection.class);
                // The refresh flag is passed through so the view can choose between replacing and
                // appending. The view runs before nextPage, so it sees the counter as it was for
                // this request.
                getView().getLikesAndCollectionMessageListSuccess(isRefresh, collection);
                nextPage();
            }

            @Override
            public void onResult(int state) {
                // Whatever state is reported here, the view is sent the same failure callback.
                getView().getLikesAndCollectionMessageListFail();
            }
        });
    }
    @Override
    public void destroy() {

    }
}
