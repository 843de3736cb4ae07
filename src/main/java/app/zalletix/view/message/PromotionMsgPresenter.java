/*
 * Loads and clears promotion messages for PromotionMsgContract.View through EasySupportApi.
 * loadPromotionMsgs asks for one page of the "marketMsgItem" list, parses the whole result into
 * PromotionMsgBean and passes it on with the refresh flag. The inherited page index is reset on
 * refresh and advanced by nextPage only after a page is delivered. clearPromotionMsgs sends the
 * delete request and reports its outcome through deleteSuccess and deleteFail.
 */
package app.zalletix.view.message;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.message.PromotionMsgBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;
import com.sylarix.androidframe.utils.json.GsonProvider;

public class PromotionMsgPresenter extends BaseMvpPresenter<PromotionMsgContract.View> {
    public PromotionMsgPresenter(final Context context) {
        super(context);
    }

    public void loadPromotionMsgs(final boolean isRefresh) {
        // Resetting the index makes a refresh ask for the first page. A load-more keeps the
        // current index.
        if (isRefresh) {
            resetPageIndex();
        }
        // AppSession.userInfo must be non-null here. The activity restores it in onResume.
        EasySupportApi.getInstance().getCustomerMessageList("" + AppSession.getCustomerId(), "" + AppSession.userInfo.getBusinessId(), "marketMsgItem",
                getPageIndex(), getPageSize(), new ApiRequest(mContext, true, true) {
                    @Override
                    public void onResult(int i) {
                        getView().__getDataFail();
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        PromotionMsgBean msgData = GsonProvider.getInstance().fromJson(response.getResult(), PromotionMsgBean.class);
                        getView().__getDataSuccess(isRefresh, msgData);
                        // The index moves on only after the view has received the page. A failed
                        // request leaves it in place, so the next load-more asks for the same
                        // page.
                        nextPage();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        // An error answer stops the list's loading state and then shows the
                        // server's message.
                        getView().__getDataFail();
                        getView().onRequestError(response.getMessage());
                    }
                });
    }

    public void clearPromotionMsgs() {
        // The third argument is 2 here and 1 in MsgCenterPresenter. A success answer triggers the
        // activity's reload through deleteSuccess.
        EasySupportApi.getInstance().deleteCustomerMessage("" + AppSession.getCustomerId(), 0, 2, (BaseApiRequest) new ApiRequest(mContext, true, true) {
            @Override
            public void onResult(int i) {
                // A network failure is reported as a failed clear, so the activity shows its
                // failure toast.
                getView().deleteFail();
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                super.onDataReceived(response);
                getView().deleteFail();
                getView().onRequestError(response.getMessage());
            }
        });
    }

    @Override
    public void destroy() {

    }
}
