package app.zalletix.sdk.pay;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Pays a paid-membership order from an H5 page: the server takes the pay request
 * (SubmitPaySVIPRecharge) and the money goes as its answer says (see PaySdkLauncher). A paid
 * order opens the membership pay-success page in place of the H5 page.
 */
public class MemberPayHelper {

    private BaseActivity activity;

    public MemberPayHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void pay(final String orderNo, int payType) {
        final IPayCallBack callBack = new IPayCallBack() {
            @Override
            public void payCallBack(int result) {
                if (result == PaySdkLauncher.PAY_SUCCESS) {
                    NavigationHelper.openPayVipSuccess(activity, orderNo);
                    activity.finish();
                }
            }
        };
        activity.showRequestLoading();
        EasySupportApi.getInstance().submitPaySVIPRecharge(orderNo, payType, new ApiRequest(activity) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                PaySdkLauncher.launch(activity, response, callBack);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
