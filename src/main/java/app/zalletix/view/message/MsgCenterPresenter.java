/*
 * Drives the message list screen against EasySupportApi. loadMsgList fetches one page of customer
 * messages, and clearMessages deletes them. Paging state is inherited from BaseMvpPresenter. A
 * refresh resets the page index, and nextPage advances it only after a page has been parsed and
 * handed to the view. Errors reach the view through onRequestError, and delete results also go
 * through deleteSuccess and deleteFail.
 */
package app.zalletix.view.message;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;
import com.sylarix.androidframe.utils.json.GsonProvider;

import java.util.List;

public class MsgCenterPresenter extends BaseMvpPresenter<MsgCenterContract.View> {

    public MsgCenterPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * When isRefresh is false the index is left as it is, so a load after a failed one asks for
     * the same page again. The third argument is empty here, where PromotionMsgPresenter passes
     * "marketMsgItem".
     */
    public void loadMsgList(final boolean isRefresh) {
        if (isRefresh){
            resetPageIndex();
        }
        EasySupportApi.getInstance().getCustomerMessageList(""+AppSession.getCustomerId(), ""+AppSession.userInfo.getBusinessId(),
                "" ,  getPageIndex(), getPageSize(), new ApiRequest(mContext, true, true) {
            @Override
            public void onResult(int i) {
                // A network error reaches only here, so the view is told as for an error answer.
                if (i == RESULT_ERROR) {
                    getView().onRequestError("");
                }
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The list is read from the "easyMessages" field and the total from the response,
                // and isRefresh is passed on so the view can tell a first page from a later one.
                List<MySysmessageInfoBean> msgList = GsonProvider.getInstance().listFromJson(response.getString("easyMessages"), MySysmessageInfoBean.class);
                getView().getMsgList(msgList, response.getTotal(),isRefresh);
                nextPage();
            }
            @Override
            public void onDataReceived(ApiResponse response) {
                // After the base handling, the server's message is shown as the error text.
                super.onDataReceived(response);
                getView().onRequestError(response.getMessage());
            }
        });
    }

    public void clearMessages() {
        // The third argument is 1 here and 2 in PromotionMsgPresenter. Because onResult is empty,
        // a network failure gives the view no delete callback.
        EasySupportApi.getInstance().deleteCustomerMessage(""+AppSession.getCustomerId(), 0, 1, (BaseApiRequest) new ApiRequest(mContext, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onResult(int results) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                super.onDataReceived(response);
                getView().deleteFail();
                getView().onRequestError(response.getMessage());
            }

        });
    }
}
