/*
 * Callbacks the evaluation presenter makes to its view: the result of each image upload and of the
 * final submission, which carries the item id.
 */
package app.zalletix.view.evaluate;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface EvaluateDetailContract {
    interface View extends MvpView {

        void postEasyPostImageTwoUrlSuccess( ApiResponse mApiResponse);

        void postEasyPostImageTwoUrlFail(String msg);

        void submitItemEvaluationSuccess(String localItemId);

        void submitItemEvaluationFail(String localItemId, String msg);
    }
}
