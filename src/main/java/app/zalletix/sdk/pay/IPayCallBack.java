package app.zalletix.sdk.pay;

/**
 * 支付结果回调: 0 paid, -1 failed, -2 cancelled by the user (the WeChat result codes).
 */
public interface IPayCallBack {

    void payCallBack(int result);
}
