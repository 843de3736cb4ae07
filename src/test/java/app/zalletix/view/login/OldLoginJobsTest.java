/*
 * Drives the older log-in screen under Robolectric by typing into views and tapping them by id,
 * then starting each screen from the intent the previous screen produced. The @Before clears the
 * shared AppSession.userInfo so every test begins logged out. The @After clears the inviter system
 * property that one test sets, so it can't leak into later tests. Verification codes are read back
 * from the test server by phone number. The tests cover registering with a guide code, an SMS
 * log-in that must first set a password, a reset reached through the account log-in, and the back
 * key on the reset's second step.
 */
package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The older log-in screen (with the visitor entry) and what it leads to: register with a guide code, first password. */
@RunWith(AppTestRunner.class)
public class OldLoginJobsTest {

    @Before
    public void loggedOut() {
        // The tests read the session after logging in (getGuiderId, getCustomerId), so a user left
        // by an earlier test would give those reads a wrong account.
        AppSession.userInfo = null;
    }

    @After
    public void noInviter() {
        System.clearProperty("zalletix.inviter");
    }

    private static void tap(Activity a, int id) {
        Screens.tap(a.findViewById(id));
        // The 900 ms settle lets the tap's asynchronous work, such as a request, a toast or a step
        // change, finish before the next typing or assertion.
        Screens.settle(900);
    }

    private static String next(Activity a) {
        Intent next = Screens.waitForNextScreen(a, 8000);
        // Returns null when no screen starts within 8 seconds, so assertEquals against a class
        // name fails with both values shown instead of throwing a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void registerWithAGuideCodeBindsThatGuider() throws Exception {
        // Set before the screens start, and cleared again in noInviter after the test.
        System.setProperty("zalletix.inviter", "true");
        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.type(login.findViewById(R.id.phone_cet), "13819000006");
        tap(login, R.id.register_tv);
        // The register screen is built from the intent that the tap on register_tv started, so it
        // gets the extras the log-in screen gave it.
        RegisterActivity r = Screens.start(Screens.waitForNextScreen(login, 2000));
        tap(r, R.id.verify_btn);
        // verify_btn asked the server for a code; the test server returns that code for the phone
        // instead of it arriving as an SMS.
        Screens.type(r.findViewById(R.id.verify_cet), AppTestRunner.server().verifyCode("13819000006"));
        tap(r, R.id.inviter_title_ll);
        Screens.type(r.findViewById(R.id.guider_code_cet), "999999");
        tap(r, R.id.next_btn);
        // The unknown code 999999 is refused with a toast and the form stays, so the same field
        // can be retyped with a valid code.
        assertEquals("邀请码无效", Screens.toastText());
        Screens.type(r.findViewById(R.id.guider_code_cet), "201201");
        tap(r, R.id.next_btn);
        Screens.type(r.findViewById(R.id.psw_cet), "reg19006");
        Screens.type(r.findViewById(R.id.repsw_cet), "reg19006");
        tap(r, R.id.confirm_btn);
        assertEquals(MainActivity.class.getName(), next(r));
        // The accepted code 201201 binds the guider with id 201 to the new account, as the session
        // reads back.
        assertEquals(201, AppSession.userInfo.getGuiderId());
    }

    @Test
    public void smsLogInWithoutPasswordSetsOneFirst() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.type(login.findViewById(R.id.phone_cet), "13819000005");
        tap(login, R.id.verification_tv);
        Screens.type(login.findViewById(R.id.verification_code_cet), AppTestRunner.server().verifyCode("13819000005"));
        tap(login, R.id.login_btn);
        // An SMS log-in of an account without a password leads to the password-setting screen
        // rather than to Main.
        DynamicSettingPasswordActivity set = Screens.start(Screens.waitForNextScreen(login, 8000));
        Screens.type(set.findViewById(R.id.et_setting_pwd), "first190");
        Screens.type(set.findViewById(R.id.et_setting_pwd_again), "first190");
        tap(set, R.id.bt_page_action);
        assertEquals(MainActivity.class.getName(), next(set));
        // the password is set: the account log-in takes it
        AppSession.userInfo = null;
        Screens.logIn("13819000005", "first190");
        // The account log-in with the new password reaches customer 1903, the same account that
        // was logged in by SMS.
        assertEquals(1903, AppSession.getCustomerId());
    }

    @Test
    public void accountLogInScreenLeadsToPasswordReset() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.type(login.findViewById(R.id.phone_cet), "13819000003");
        tap(login, R.id.dynamic_login_tv);
        LoginByAccountsActivity account = Screens.start(Screens.waitForNextScreen(login, 2000));
        // The phone typed on the first screen is carried into the account screen's field; the
        // trailing bar is how Screens.texts ends each view's text.
        assertEquals("13819000003|", Screens.texts(account.findViewById(R.id.phone_cet)));
        tap(account, R.id.forget_password_tv);
        ForgetPwdActivity reset = Screens.start(Screens.waitForNextScreen(account, 2000));
        Screens.type(reset.findViewById(R.id.phone_cet), "13819000003");
        tap(reset, R.id.verify_btn);
        Screens.type(reset.findViewById(R.id.verify_cet), AppTestRunner.server().verifyCode("13819000003"));
        tap(reset, R.id.next_btn);
        Screens.type(reset.findViewById(R.id.psw_cet), "new19003");
        Screens.type(reset.findViewById(R.id.repsw_cet), "new19003");
        tap(reset, R.id.confirm_btn);
        assertEquals(MainActivity.class.getName(), next(reset));
        // A finished reset logs straight in, here as customer 1902, without a separate log-in.
        assertEquals(1902, AppSession.getCustomerId());
    }

    @Test
    public void backFromThePasswordStepShowsOnlyThePhoneStep() throws Exception {
        // The reset screen is started on its own, without the log-in screens before it.
        ForgetPwdActivity reset = Screens.start(ForgetPwdActivity.class);
        Screens.type(reset.findViewById(R.id.phone_cet), "13819000003");
        Screens.type(reset.findViewById(R.id.verify_cet), "123456");
        tap(reset, R.id.next_btn);
        // Back from the password step returns to the phone step inside the same activity instead
        // of closing it.
        reset.onBackPressed();
        assertTrue(Screens.reachable(reset.findViewById(R.id.phone_cet)));
        assertFalse(Screens.reachable(reset.findViewById(R.id.psw_cet)));
    }
}
