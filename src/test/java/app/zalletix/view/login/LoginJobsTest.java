/*
 * Drives the log-in, SMS log-in, register and password-reset screens by typing into fields and
 * tapping buttons, then checks the class of the screen asked for next and the session's user. A
 * @Before step clears the session so every test starts logged out. SMS codes are read back from
 * the server that AppTestRunner provides, so the send button must be tapped before smsCode is
 * called. click waits 900 ms after each tap so that the screen can react before the next step.
 */
package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Log-in, register and password reset through the real screens and the server replacement. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @Before
    public void loggedOut() {
        // AppSession.userInfo is static, so without this a user logged in by an earlier test would
        // still be present.
        AppSession.userInfo = null;
    }

    private static void type(Activity a, int id, String text) {
        Screens.type(a.findViewById(id), text);
    }

    private static void click(Activity a, int id) {
        Screens.tap(a.findViewById(id));
        Screens.settle(900);
    }

    private static String next(Activity a) {
        Intent next = Screens.waitForNextScreen(a, 8000);
        // Returns null when nothing is started within 8 seconds, which lets a test assert that the
        // screen stayed where it was.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String smsCode(String mobile) {
        // Reads the code the server recorded for that number, which exists only after the send
        // button was tapped; otherwise the assertion fails.
        String code = AppTestRunner.server().verifyCode(mobile);
        assertNotNull("the server sent no code to " + mobile, code);
        return code;
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneOpensMain() throws Exception {
        LoginByAccountActivity a = Screens.start(LoginByAccountActivity.class);
        type(a, R.id.phone_cet, "13800000002");
        type(a, R.id.password_et, "wrong1");
        click(a, R.id.login_btn);
        assertEquals("账号或密码错误", Screens.toastText());
        // A wrong password shows the server's message as a toast and must start no screen.
        assertNull(next(a));

        // Only the password is typed again; the number stays in its field from the first try.
        type(a, R.id.password_et, "abc12345");
        click(a, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), next(a));
        // The fixed numbers map to fixed customers: 13800000001 to 1001, 13800000002 to 1002 and
        // 13800000003 to 1003.
        assertEquals(1002, AppSession.getCustomerId());
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginBySMSActivity a = Screens.start(LoginBySMSActivity.class);
        type(a, R.id.phone_cet, "13800000001");
        click(a, R.id.verification_tv);
        type(a, R.id.verification_code_cet, smsCode("13800000001"));
        click(a, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals(1001, AppSession.getCustomerId());
    }

    @Test
    public void newNumberRegistersAndIsLoggedIn() throws Exception {
        NewRegisterActivity a = Screens.start(NewRegisterActivity.class);
        type(a, R.id.phone_cet, "13900000123");
        click(a, R.id.verification_tv);
        type(a, R.id.verification_code_cet, smsCode("13900000123"));
        click(a, R.id.verify_btn);
        assertEquals(MainActivity.class.getName(), next(a));
        // A newly registered number has no fixed customer id, so the session is checked by its
        // mobile.
        assertEquals("13900000123", AppSession.userInfo.getMobile());
    }

    @Test
    public void forgottenPasswordIsResetAndTheUserLoggedIn() throws Exception {
        NewForgetPwdActivity a = Screens.start(NewForgetPwdActivity.class);
        type(a, R.id.phone_cet, "13800000003");
        click(a, R.id.verification_tv);
        type(a, R.id.verification_code_cet, smsCode("13800000003"));
        click(a, R.id.next_btn);
        type(a, R.id.password_et, "newpass1");
        click(a, R.id.confirm_btn);
        // this user has no guider yet, so the log-in goes on to the guider-code screen
        assertEquals(GuiderCodeActivity.class.getName(), next(a));
        assertEquals(1003, AppSession.getCustomerId());
    }

    @Test
    public void userWithoutGuiderBindsOneByCodeAndLandsOnMain() throws Exception {
        // a customer of its own: binding 13800000003 would change what the reset test expects
        NewRegisterActivity r = Screens.start(NewRegisterActivity.class);
        type(r, R.id.phone_cet, "13900000456");
        click(r, R.id.verification_tv);
        type(r, R.id.verification_code_cet, smsCode("13900000456"));
        click(r, R.id.verify_btn);
        assertEquals(MainActivity.class.getName(), next(r));
        // Clears the session so that the SMS log-in below runs as a fresh log-in, which sends this
        // new user to the guider-code screen.
        AppSession.userInfo = null;
        LoginBySMSActivity a = Screens.start(LoginBySMSActivity.class);
        type(a, R.id.phone_cet, "13900000456");
        click(a, R.id.verification_tv);
        type(a, R.id.verification_code_cet, smsCode("13900000456"));
        click(a, R.id.login_btn);
        // The Intent of the next screen is started so the guider-code screen can be used.
        GuiderCodeActivity g = Screens.start(Screens.waitForNextScreen(a, 8000));
        // the user scans the guider's code
        click(g, R.id.toolbar_right_iv);
        // Answers the scan request with RESULT_OK and a code extra, as a scanner would, so the
        // guider-code screen goes on to the brand-join screen.
        shadowOf(g).receiveResult(Screens.waitForNextScreen(g, 2000), Activity.RESULT_OK, new Intent().putExtra("code", "201201"));
        BrandJoinActivity b = Screens.start(Screens.waitForNextScreen(g, 8000));
        // The join screen must show the name of the guider behind that code.
        assertTrue(Screens.texts(b.getWindow().getDecorView()).contains("Lin"));
        click(b, R.id.bt_page_action);
        assertEquals(MainActivity.class.getName(), next(b));
        // After joining, the session holds guider id 201, the guider behind code 201201.
        assertEquals(201, AppSession.userInfo.getGuiderId());
    }
}
