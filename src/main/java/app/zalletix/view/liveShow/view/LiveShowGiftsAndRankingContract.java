/*
 * MVP view callbacks for reporting whether gift and ranking data loaded successfully or failed.
 */
package app.zalletix.view.liveShow.view;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface LiveShowGiftsAndRankingContract {
    interface View extends MvpView {

        void LoadDataSuccess();

        void LoadDataError();


    }

}
