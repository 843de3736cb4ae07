/*
 * Declares the two callbacks through which the presenter reports a loaded likes-and-collection
 * page, with its refresh flag, or a failed load.
 */
package app.zalletix.view.message.dailymeal;

import app.zalletix.model.javabean.dailymeals.LikesAndCollection;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface LikesAndCollectionContract{
    interface View extends MvpView{
        void getLikesAndCollectionMessageListSuccess(boolean isRefresh, LikesAndCollection collection);
        void getLikesAndCollectionMessageListFail();
    }
}
