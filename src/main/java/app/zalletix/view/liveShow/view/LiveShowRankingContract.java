/*
 * Pairs a view that receives GiftContribution rankings or an error with a presenter loading them
 * by live id and guider id.
 */
package app.zalletix.view.liveShow.view;

import app.zalletix.model.javabean.GiftContribution;

import java.util.List;

public interface LiveShowRankingContract {
    interface View {
        void loadDataSuccess(List<GiftContribution> liveBean);

        void loadDataError();
    }

    interface Presenter {

        void loadData(String liveId, String guiderId);
    }
}
