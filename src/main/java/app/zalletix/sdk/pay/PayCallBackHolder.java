package app.zalletix.sdk.pay;

/**
 * Holds the callback of the payment in progress, so the WeChat result screen can report to it.
 */
public final class PayCallBackHolder {

    private static IPayCallBack payCallBack;

    private PayCallBackHolder() {
    }

    public static synchronized IPayCallBack getPayCallBack() {
        return payCallBack;
    }

    public static synchronized void setPayCallBack(IPayCallBack callBack) {
        payCallBack = callBack;
    }
}
