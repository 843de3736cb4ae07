/*
 * Sends evaluation pictures and item evaluations to EasySupportApi and passes each outcome to the
 * attached view. Every callback checks isViewAttached first, so a response that arrives after the
 * view has detached is dropped instead of reaching a missing view.
 */
package app.zalletix.view.evaluate;

import android.content.Context;

import app.zalletix.api.EasySupportApi;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;

import org.json.JSONObject;

/**
 * Uploads the evaluation pictures one by one and submits the evaluation.
 */
public class EvaluateDetailPresenter extends BaseMvpPresenter<EvaluateDetailContract.View> {

    public EvaluateDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Releases nothing; pending callbacks rely on their isViewAttached checks.
     */
    @Override
    public void destroy() {

    }

    /**
     * @param imageData the compressed picture as the upload expects it
     */
    public void postEasyPostImageTwoUrl(String imageData, String imageName) {
        EasySupportApi.getInstance().postEasyPostImage(imageData, imageName, new BaseApiRequest(context) {
            @Override
            public void handleSuccess(JSONObject response) {
                if (isViewAttached()) {
                    // Wraps the raw JSON reply in an ApiResponse before handing it to the view.
                    getView().postEasyPostImageTwoUrlSuccess(new ApiResponse(response));
                }
            }

            @Override
            public void handleError(VolleyError error) {
                if (isViewAttached()) {
                    // A network error always reports the same fixed message, without the Volley
                    // error details.
                    getView().postEasyPostImageTwoUrlFail("上传图片失败，请重试");
                }
            }
        });
    }

    /**
     * localItemId is final so every callback can tell the view which item succeeded or failed.
     */
    public void submitItemEvaluation(final String localItemId, String itemOrderId, String evaluationContent, String picUrls) {
        EasySupportApi.getInstance().submitItemEvaluation(localItemId, itemOrderId, evaluationContent, picUrls, new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (isViewAttached()) {
                    getView().submitItemEvaluationSuccess(localItemId);
                }
            }

            @Override
            public void onResult(int result) {
                // Only the RESULT_ERROR flag reports a failure here, with the request's default
                // error message; other flags are ignored.
                if (result == RESULT_ERROR && isViewAttached()) {
                    getView().submitItemEvaluationFail(localItemId, getDefaultErrorMessage());
                }
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // The base handling runs before the failure is passed on with the server's
                // message.
                super.onDataReceived(response);
                if (isViewAttached()) {
                    getView().submitItemEvaluationFail(localItemId, response.getMessage());
                }
            }
        });
    }
}
