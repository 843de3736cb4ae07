package app.zalletix.sdk.pay;

import android.text.TextUtils;

import app.zalletix.core.AppSession;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment step after the server accepted a pay request. The server's answer says how the
 * money goes: WeChat parameters ("prepayId" ...) go to the WeChat app, whose result comes back
 * through WXPayEntryActivity; an Alipay order ("orderInfo") can't be paid here (no Alipay SDK);
 * an answer with neither means the server settled the payment itself (balance and the like).
 */
public final class PaySdkLauncher {

    public static final int PAY_SUCCESS = 0;
    static final int PAY_FAILED = -1;

    private PaySdkLauncher() {
    }

    public static void launch(BaseActivity activity, ApiResponse response, IPayCallBack callBack) {
        JSONObject result;
        try {
            result = response.toJSONObject();
        } catch (JSONException e) {
            result = new JSONObject();
        }
        if (!TextUtils.isEmpty(result.optString("prepayId"))) {
            payByWeChat(activity, result, callBack);
        } else if (!TextUtils.isEmpty(result.optString("orderInfo"))) {
            activity.showToast("\u652f\u4ed8\u5b9d\u652f\u4ed8\u6682\u4e0d\u53ef\u7528");
            callBack.payCallBack(PAY_FAILED);
        } else {
            callBack.payCallBack(PAY_SUCCESS);
        }
    }

    private static void payByWeChat(BaseActivity activity, JSONObject params, IPayCallBack callBack) {
        PayReq req = new PayReq();
        req.appId = params.optString("appId", AppSession.wxAppId);
        req.partnerId = params.optString("partnerId");
        req.prepayId = params.optString("prepayId");
        req.nonceStr = params.optString("nonceStr");
        req.timeStamp = params.optString("timeStamp");
        req.packageValue = params.optString("packageValue", "Sign=WXPay");
        req.sign = params.optString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        // WXPayEntryActivity reports the result to the held callback.
        PayCallBackHolder.setPayCallBack(callBack);
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            PayCallBackHolder.setPayCallBack(null);
            activity.showToast("\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u65e0\u6cd5\u652f\u4ed8");
            callBack.payCallBack(PAY_FAILED);
        }
    }
}
