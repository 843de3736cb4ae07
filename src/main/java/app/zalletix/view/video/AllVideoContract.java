package app.zalletix.view.video;

import app.zalletix.model.javabean.found.VideoList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface AllVideoContract {
    /**
     * The paged list of all videos.
     */
    interface View extends MvpView {

        /**
         * @param isReplace true for the first page (replaces the list), false for a further page
         */
        void __getDataSuccess(boolean isReplace, VideoList videoList);

        void __getDataFail();
    }
}
