/*
 * Requests one page of fan messages for the current customer and store, and passes the parsed page
 * or a failure to the bound view. The constructor fixes the page size at 20, which is sent as a
 * string. A refresh drops the read id cursor so the list starts again from the top.
 */
package app.zalletix.view.message.dailymeal;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.model.javabean.dailymeals.CreateFans;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class CreateFansPresenter extends BaseMvpPresenter<CreateFansContract.View> {

    public CreateFansPresenter(Context context) {
        super(context);
        setPageSize(20);
    }

    public void loadFansMessageList(final boolean isRefresh, String readId){
        if (isRefresh){
            readId = null;
        }
        ContentApi.getInstance().getFansMessageList(app.zalletix.core.AppSession.getCustomerId() + "", app.zalletix.core.AppSession.userInfo.getStoreId() + "", readId, getPageSize() + "", new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                CreateFans fans = GsonProvider.getInstance().fromJson(response.getResult(), CreateFans.class);
                // The view is told before nextPage runs, so it still sees the page counter as it
                // was for this request.
                getView().getFansMessageListSuccess(isRefresh, fans);
                nextPage();
            }

            @Override
            public void onResult(int state) {
                getView().getFansMessageListFail();
            }
        });

    }

    @Override
    public void destroy() {

    }
}
