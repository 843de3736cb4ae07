package app.zalletix.view.guiderTalking;

import app.zalletix.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface GuiderTalkingContract {
    /**
     * The guide's page: header, dynamics and album in one response, the store line, and likes.
     */
    interface View extends MvpView {

        void getNewGuiderInfo(boolean refresh, GuiderTalkingListBean guiderTalkingListBean);

        void getStoreSaleInfoList(ApiResponse response);

        void submitDynamicPraise();

        void onError();
    }
}
