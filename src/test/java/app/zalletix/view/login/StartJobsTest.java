package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import app.zalletix.AppTestRunner;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.productDetail.ProDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.Server;

/** The app's start: the splash screen routes by first run, log-in state and version; deep links. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {

    @Before
    public void loggedOut() {
        AppSession.userInfo = null;
    }

    private static String splashGoesTo() throws Exception {
        Intent next = Screens.waitForNextScreen(Screens.start(SplashActivity.class), 15000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideThenLoggedOutRunsGoToSmsLogin() throws Exception {
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        assertEquals(LoginBySMSActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void loggedInUserLandsOnMain() throws Exception {
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        Screens.logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // a server whose latest release is newer than this build
        Path data = Files.createTempDirectory("server-data");
        for (File f : new File("stubs/server/data").listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (f.getName().equals("app.json")) text = text.replace("\"versionCode\": \"1.0.12181\"", "\"versionCode\": \"1.0.99999\"");
            Files.write(data.resolve(f.getName()), text.getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("zalletix.server.data", data.toString());
        Server newer = Server.start(0);
        System.clearProperty("zalletix.server.data");
        String apiUrl = AppSession.apiUrl;
        AppSession.apiUrl = newer.url() + "api/";
        try {
            assertNull(Screens.waitForNextScreen(Screens.start(SplashActivity.class), 5000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof VersionUpdateDialog);
            assertTrue(dialog.isShowing());
        } finally {
            AppSession.apiUrl = apiUrl;
            newer.stop();
        }
    }

    @Test
    public void itemDetailLinkOpensThatItem() throws Exception {
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        Screens.logIn("13800000001", "123456");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalletix://itemDetail?itemId=5"));
        link.setClass(RuntimeEnvironment.getApplication(), AppIndexingWelcomeActivity.class);
        AppIndexingWelcomeActivity welcome = Screens.start(link);
        Intent next = Screens.waitForNextScreen(welcome, 15000);
        while (next != null && !ProDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Screens.waitForNextScreen(welcome, 3000);
        }
        assertEquals("5", next.getStringExtra("itemId"));
    }
}
