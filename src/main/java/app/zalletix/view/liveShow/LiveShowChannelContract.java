/*
 * Declares the two callbacks a view implements to get a live channel lookup, with its flag and
 * message, or an error.
 */
package app.zalletix.view.liveShow;

import app.zalletix.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface LiveShowChannelContract {
    interface View extends MvpView {
        void getLiveShowChannelInfo(boolean isNotCancel,String msg,LiveChannelResponse map);

        void onError();

    }
}
