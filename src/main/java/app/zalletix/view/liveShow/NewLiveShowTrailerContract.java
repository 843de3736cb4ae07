/*
 * Declares the callbacks of the live trailer page: the trailer list or its failure, each with the
 * request's isShowLoading flag, and the outcome of setting a notice for one trailer.
 */
package app.zalletix.view.liveShow;

import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 直播预告
 */
public interface NewLiveShowTrailerContract {

    interface View extends MvpView {

        void getLiveAdvanceNoticeListFinish(boolean isShowLoading, LiveShowTrailerResponse response);

        void getLiveAdvanceNoticeListError(boolean isShowLoading);

        /**
         * The notice for this trailer was set.
         */
        void liveAdvanceNoticePushFinish(LiveTrailerBean trailer);

        void liveAdvanceNoticePushError();
    }
}
