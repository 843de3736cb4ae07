package app.zalletix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.zalletix.AppTestRunner;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.view.login.LoginBySMSActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The log-in state every screen reads: saved, restored on a new start, cleared by logout. */
@RunWith(AppTestRunner.class)
public class AppSessionTest {

    @Test
    public void savedUserComesBackOnANewStartAndLogoutClearsIt() {
        UserBean user = new UserBean();
        user.setCustomerId("12");
        user.setUserToken("token-12");
        user.setMobile("13800000001");
        AppSession.saveUser(user);

        AppSession.userInfo = null;          // a new start holds nothing in memory
        AppSession.loadCustomerInfo();
        assertTrue(AppSession.isLogin());
        assertEquals(12, AppSession.getCustomerId());

        // a later partial save (a new token) keeps the rest of the user
        UserBean token = new UserBean();
        token.setUserToken("token-12b");
        AppSession.saveUser(token);
        AppSession.loadCustomerInfo();
        assertEquals("token-12b", AppSession.userInfo.getUserToken());
        assertEquals("13800000001", AppSession.userInfo.getMobile());

        AppSession.logout(App.getContext(), null);
        assertFalse(AppSession.isLogin());
        AppSession.loadCustomerInfo();
        assertFalse(AppSession.isLogin());
        assertEquals(-1, AppSession.getCustomerId());
        Intent next = shadowOf(App.getContext()).getNextStartedActivity();
        assertEquals(LoginBySMSActivity.class.getName(), next.getComponent().getClassName());
    }
}
