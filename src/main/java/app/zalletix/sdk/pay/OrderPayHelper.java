package app.zalletix.sdk.pay;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Pays a goods order from an H5 page: the server takes the pay request (SubmitNewPayOrderByOrderId)
 * and the money goes as its answer says (see PaySdkLauncher). Without a callback, a paid order
 * opens the pay-success page in place of the H5 page.
 */
public class OrderPayHelper {

    private BaseActivity activity;

    public OrderPayHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * @param customerId      the paying customer
     * @param pageFrom        the page the payment starts from (1 is an H5 page)
     * @param payType         the pay method the customer chose
     * @param orderNo         the order
     * @param payBusinessType the kind of order, as the H5 page gives it; every kind is paid the same way
     * @param verifyCode      the SMS code of a balance payment, or ""
     * @param password        the balance password, or ""
     * @param callBack        told 0 paid, -1 failed, -2 cancelled; may be null
     */
    public void pay(int customerId, int pageFrom, int payType, final String orderNo, int payBusinessType,
                    String verifyCode, String password, IPayCallBack callBack) {
        final IPayCallBack resultCallBack = callBack != null ? callBack : new IPayCallBack() {
            @Override
            public void payCallBack(int result) {
                if (result == PaySdkLauncher.PAY_SUCCESS) {
                    NavigationHelper.openPaySucceedFromH5(activity, orderNo, 0, true);
                    activity.finish();
                }
            }
        };
        activity.showRequestLoading();
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, pageFrom, payType, verifyCode, password,
                new ApiRequest(activity, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        PaySdkLauncher.launch(activity, response, resultCallBack);
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        resultCallBack.payCallBack(PaySdkLauncher.PAY_FAILED);
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        if (resultFlag == RESULT_ERROR) {
                            resultCallBack.payCallBack(PaySdkLauncher.PAY_FAILED);
                        }
                    }
                });
    }
}
