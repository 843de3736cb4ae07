/*
 * Fetches one sign-up entry by its id with the customer's position and hands the parsed
 * OffLineActivityBean to the view's showResultData.
 */
package app.zalletix.view.offlineActivities;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Loads the customer's sign-up entry (codes, time, place) for the result page.
 */
public class ActivitySignUpResultPresenter extends BaseMvpPresenter<ActivitySignUpResultContract.View> {

    public ActivitySignUpResultPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * Position comes in as strings, longitude first, and NumberUtil converts it to doubles; the
     * API call keeps the same longitude, latitude order.
     */
    public void getResultData(String activityDetailId, String longitude, String latitude) {
        EasySupportApi.getInstance().queryCustomerActivityDetail(activityDetailId, NumberUtil.toDouble(longitude),
                NumberUtil.toDouble(latitude), new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        OffLineActivityBean bean = GsonProvider.getInstance().fromJson(response.getResult(), OffLineActivityBean.class);
                        // The bean is shown only while a view is attached, so a response arriving
                        // after the page closed is dropped.
                        if (isViewAttached()) {
                            getView().showResultData(bean);
                        }
                    }

                    @Override
                    public void onResult(int result) {
                    }
                });
    }
}
