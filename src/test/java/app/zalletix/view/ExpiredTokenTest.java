package app.zalletix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.api.EasySupportApi;
import app.zalletix.api.UserTokenCallBack;
import app.zalletix.core.AppSession;
import app.zalletix.core.MineInfoCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * An expired token is renewed and the failed requests sent again. Alone in its class (so in a JVM
 * of its own): the renewals and the re-sends it sets off end after the test, and one landing in a
 * later test would put a token the server no longer knows into that test's session.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpiredTokenTest {

    @Test
    public void expiredTokenIsRenewedAndTheRequestSentAgain() throws Exception {
        MainActivity main = Screens.openMain("13800000001", "123456");
        main.finish();
        MineInfoCache.getInstance().clear();                 // what the member tab shows must come from the server
        AppSession.userInfo.setUserToken("expired-token");  // the server answers 888 to it
        main = Screens.start(MainActivity.class);
        Screens.tab(main, 4);
        String shown = Screens.waitForText(main.findViewById(R.id.main_vp), "Alice", 15000);
        assertTrue("member tab shows " + shown, shown.contains("Alice"));
        assertNotEquals("expired-token", AppSession.userInfo.getUserToken());
    }

    @Test
    public void aRenewalRefusedWithAnotherCodeIsTriedOnceMoreAndTheRequestSent() throws Exception {
        Screens.logIn("13800000001", "123456");
        final int[] sent = {0};
        UserTokenCallBack renewal = new UserTokenCallBack("EasySupport.GetCustomerMineInfo") {
            @Override
            public void requestAgain() {
                sent[0]++;
            }
        };
        String apiUrl = AppSession.apiUrl;
        AppSession.apiUrl = AppTestRunner.server().url() + "service/";   // knows no renewal: an error code, not 009
        try {
            renewal.getNewUserToken(Screens.app());
            Screens.settle(1000);
        } finally {
            AppSession.apiUrl = apiUrl;
        }
        for (int t = 0; t < 40 && sent[0] == 0; t++) Screens.settle(200);
        assertEquals(1, sent[0]);
        assertFalse(EasySupportApi.getInstance().getTestMode());   // later renewals are not held back
    }
}
