/*
 * Drives the WeChat pay entry screen the way the WeChat SDK reaches it. weChatAnswers packs a
 * PayResp into a bundle and has MMessageActV2.send start the entry activity, then takes the intent
 * that start produced from Robolectric's shadow application. The test launches that intent once
 * for each answer code, with a PayCallBackHolder callback registered beforehand. It then checks
 * that the code reaches the callback, that the screen finishes and that the expected toast shows.
 */
package app.zalletix.ygsljx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import app.zalletix.AppTestRunner;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.sdk.pay.PayCallBackHolder;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.junit.runner.RunWith;

/** WeChat's pay answer, sent as WeChat sends it, reaches the pay screen waiting for it. */
@RunWith(AppTestRunner.class)
public class WXPayEntryJobTest {

    /** The intent WeChat sends back to the app's pay entry with the answer code. */
    private static Intent weChatAnswers(int code) {
        final Application app = Screens.app();
        PayResp resp = new PayResp();
        resp.errCode = code;
        // Only code -1 carries an error text; the test expects that text appended to the failure
        // toast for that code.
        resp.errStr = code == -1 ? "签名错误" : null;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The answer is addressed to WXPayEntryActivity in this app's own package.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + AppSession.wxAppId;
        args.bundle = bundle;
        // The wrapper answers getPackageName with WeChat's package, so whatever MMessageActV2.send
        // takes from the context's package name names WeChat instead of this app.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Under Robolectric the start is only recorded, not run, so the intent is taken here and
        // launched by the test itself.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachAnswerCodeReachesThePayScreen() throws Exception {
        // A one-element array lets the lambda write the result; 99 is not one of the tested codes,
        // so a callback that never fires fails the first assert.
        final int[] got = {99};
        // Indexed by -code: code 0 has no toast to check, -1 expects the failure text with the
        // error string, and -2 expects the cancel text.
        String[] toasts = {null, "支付失败:签名错误", "您取消了支付"};
        // Runs codes 0, -1 and -2 in turn.
        for (int code = 0; code >= -2; code--) {
            // Resetting before each round keeps the previous code from passing this round's
            // assert.
            got[0] = 99;
            // the pay screen waits for WeChat's answer
            PayCallBackHolder.setPayCallBack(result -> got[0] = result);
            // The asserts right after start mean the code must reach the callback, and the screen
            // must be finishing, by the time start returns.
            WXPayEntryActivity entry = Screens.start(weChatAnswers(code));
            assertEquals(code, got[0]);
            assertTrue(entry.isFinishing());
            // Success (index 0) has a null entry, so no toast is checked for it.
            if (toasts[-code] != null) {
                assertEquals(toasts[-code], Screens.toastText());
            }
        }
    }
}
