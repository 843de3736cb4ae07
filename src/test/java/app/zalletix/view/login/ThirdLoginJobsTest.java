/*
 * Tests the WeChat and one-key log-in buttons of the SMS log-in screen. The system properties
 * zalletix.wechat.openid and zalletix.onekey.mobile set the identity or phone number that the
 * sign-in returns. With a property unset, the tap is refused with a toast. The @After clears both
 * properties. The @Before runs the splash once and then opens the log-in screen held in the login
 * field. Later steps log out through AppSession.userInfo and start a fresh log-in screen.
 */
package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** WeChat and one-key log-in from the SMS log-in screen, with the sign-in stand-ins set to an identity or a number. */
@RunWith(AppTestRunner.class)
public class ThirdLoginJobsTest {

    /**
     * Made fresh by openLogin for each test; parts of a test that follow a log-out start their own
     * screen instead.
     */
    private LoginBySMSActivity login;

    /** As a first start: the splash (which learns that WeChat and one-key log-in are open), then the log-in screen. */
    @Before
    public void openLogin() throws Exception {
        AppSession.userInfo = null;
        // The intent the splash starts is not used; only the splash's run matters here.
        Screens.waitForNextScreen(Screens.start(SplashActivity.class), 15000);
        login = Screens.start(LoginBySMSActivity.class);
    }

    @After
    public void clearSettings() {
        System.clearProperty("zalletix.wechat.openid");
        System.clearProperty("zalletix.onekey.mobile");
    }

    private static String next(Activity a) {
        Intent next = Screens.waitForNextScreen(a, 8000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void weChatIdentityIsBoundToAPhoneOnceThenLogsInDirectly() throws Exception {
        Screens.tap(login.findViewById(R.id.ll_wx_login));
        // With no openid property set, the tap is refused with a toast and no screen opens.
        assertEquals("请先安装微信!", Screens.toastText());

        System.setProperty("zalletix.wechat.openid", "wx-new-19002");
        Screens.tap(login.findViewById(R.id.ll_wx_login));
        // An identity not yet bound goes first to the phone verification screen.
        WXVerifyActivity verify = Screens.start(Screens.waitForNextScreen(login, 8000));
        Screens.type(verify.findViewById(R.id.phone_cet), "13819000002");
        Screens.tap(verify.findViewById(R.id.verification_tv));
        // The settle lets the code request reach the server before verifyCode reads the code back.
        Screens.settle(900);
        Screens.type(verify.findViewById(R.id.verification_code_cet), AppTestRunner.server().verifyCode("13819000002"));
        Screens.tap(verify.findViewById(R.id.verify_btn));
        assertEquals(MainActivity.class.getName(), next(verify));
        // The identity is now bound to the account of 13819000002, customer 1901.
        assertEquals(1901, AppSession.getCustomerId());

        // the identity is bound now: the next WeChat log-in goes straight in
        AppSession.userInfo = null;
        LoginBySMSActivity again = Screens.start(LoginBySMSActivity.class);
        Screens.tap(again.findViewById(R.id.ll_wx_login));
        // The second WeChat tap skips verification and goes straight to Main as the same customer.
        assertEquals(MainActivity.class.getName(), next(again));
        assertEquals(1901, AppSession.getCustomerId());
    }

    @Test
    public void oneKeyLogInTakesTheSimsNumberOrGoesToTheTelecomScreen() throws Exception {
        Screens.tap(login.findViewById(R.id.ll_one_key_login));
        // With no mobile property set, the one-key tap is refused with a toast.
        assertEquals("当前网络环境不支持认证", Screens.toastText());

        System.setProperty("zalletix.onekey.mobile", "13819000003");
        Screens.tap(login.findViewById(R.id.ll_one_key_login));
        // A number that already has an account logs in with no screen in between, here customer
        // 1902.
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals(1902, AppSession.getCustomerId());

        // a China Telecom SIM with a new number: its own screen, then registered and on to the guider code
        AppSession.userInfo = null;
        System.setProperty("zalletix.onekey.mobile", "13819000004");
        TelephonyManager tm = (TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator is changed on the shadow before the next log-in screen starts, so that
        // screen reads the new value.
        shadowOf(tm).setSimOperator("46003");
        LoginBySMSActivity ct = Screens.start(LoginBySMSActivity.class);
        Screens.tap(ct.findViewById(R.id.ll_one_key_login));
        Intent next = Screens.waitForNextScreen(ct, 8000);
        assertNotNull(next);
        LoginCTActivity ctLogin = Screens.start(next);
        // The number is shown masked, with only its first three and last four digits.
        assertTrue(Screens.texts(ctLogin.findViewById(R.id.tv_mobile)).contains("138****0004"));
        Screens.tap(ctLogin.findViewById(R.id.tv_login_ct));
        // The new number is registered and logged in, then sent on to the guider code screen
        // rather than to Main.
        assertEquals(GuiderCodeActivity.class.getName(), next(ctLogin));
        assertEquals("13819000004", AppSession.userInfo.getMobile());
    }
}
