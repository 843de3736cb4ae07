/*
 * Presenter for the gifts-and-ranking contract view; it only hands the context to its base class,
 * and destroy releases nothing.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

public class LiveShowGiftsAndRankingPresenter extends BaseMvpPresenter<LiveShowGiftsAndRankingContract.View> {

    public LiveShowGiftsAndRankingPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }
}
