package app.zalletix.sdk.rongyun.activity;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.LdyIMPresenterStatusBean;
import app.zalletix.model.javabean.RongTokenBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.rongyun.RongManager;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.listener.IUnReadMsgCountListener;

/**
 * Loads what the chat screen shows around the conversation: the guider, the guider's online state,
 * a fresh IM token and the unread count. Results reach the view only while it is attached.
 */
public class ConversationPresenter extends BaseMvpPresenter<ConversationContract.View> {

    public ConversationPresenter(Context context) {
        super(context);
    }

    /**
     * 导购在线状态
     */
    public void loadIMPresenceStatus(String guiderId) {
        EasySupportApi.getInstance().getCustomerIMCheckOnline(guiderId, new ApiRequest(context, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                LdyIMPresenterStatusBean bean = GsonProvider.getInstance().fromJson(response.getResult(), LdyIMPresenterStatusBean.class);
                if (bean != null && isViewAttached()) ConversationPresenter.this.getView().getIMPresenceStatus(bean);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 重新获取即时通讯 token: the IM is set up with it, then the view reconnects.
     */
    public void loadRongToken() {
        EasySupportApi.getInstance().getCustomerIMToken(new ApiRequest(context, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                RongTokenBean bean = GsonProvider.getInstance().fromJson(response.getResult(), RongTokenBean.class);
                if (bean == null) return;
                RongManager.getInstance().connectWithToken(bean);
                if (isViewAttached()) ConversationPresenter.this.getView().regetToken(bean.getCustomerIMToken());
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 导购信息, for the title, the phone button and the presence request.
     */
    public void loadGuiderInfo(String guiderId, String longitude, String latitude) {
        EasySupportApi.getInstance().getGuiderInfoById(Integer.toString(AppSession.getCustomerId()), guiderId, longitude, latitude, new ApiRequest(context, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                GuideBean bean = GsonProvider.getInstance().fromJson(response.getResult(), GuideBean.class);
                if (bean != null && isViewAttached()) ConversationPresenter.this.getView().getGuiderInfo(bean);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 未读消息数 over the observed conversations, as text.
     */
    public void loadUnReadMsgCount() {
        RongCloudHelper.getInstance().getUnReadMsgCount(new IUnReadMsgCountListener() {
            @Override
            public void getUnReadMsgCount(int count) {
                if (isViewAttached()) ConversationPresenter.this.getView().getUnReadMsgCount(String.valueOf(count));
            }
        });
    }

    @Override
    public void destroy() {
        EasySupportApi.getInstance().cancel(context);
        detachView();
    }
}
