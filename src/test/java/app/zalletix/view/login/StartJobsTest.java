/*
 * Starts the splash and welcome screens and checks where each one routes, by the class name of the
 * intent it starts. Within a test, the first splash always goes to the guide (IntroduceActivity),
 * and later splashes go to SMS log-in or Main depending on the session. The version tests point
 * AppSession.apiUrl at a second server started from a copy of the seed data with edited app.json
 * text. The fields changed and apiUrl hold what firstServer must stop and restore after each test.
 * The deep-link test sends a VIEW intent with a custom-scheme URI to AppIndexingWelcomeActivity
 * and follows the started screens until the goods detail appears.
 */
package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.productDetail.ProDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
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
        // Routing depends on whether a user is logged in, so each test starts with none.
        AppSession.userInfo = null;
    }

    private static String splashGoesTo() throws Exception {
        // The 15 second limit leaves room for the splash's own requests and delays; null means
        // nothing started in that time.
        Intent next = Screens.waitForNextScreen(Screens.start(SplashActivity.class), 15000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideThenLoggedOutRunsGoToSmsLogin() throws Exception {
        // The first run marks the guide as seen, so the second splash in the same test goes to SMS
        // log-in; the two assertions only hold in this order.
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        assertEquals(LoginBySMSActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void loggedInUserLandsOnMain() throws Exception {
        // The guide run comes first so the logged-in splash is not routed to the guide instead of
        // Main.
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        Screens.logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void welcomeAdCountsDownAndItsTapOpensItsLink() throws Exception {
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        Screens.logIn("13800000001", "123456");
        // the seed ad (a picture from the server) shows with its count-down; skip goes on at once
        SplashActivity splash = Screens.start(SplashActivity.class);
        TextView countDown = (TextView) splash.findViewById(R.id.ad_count_down_tv);
        String shown = Screens.waitForText(countDown, "跳过", 10000);
        // The count-down text is one digit from 1 to 4, an s, a newline and carriage return, then
        // the skip label and the bar that Screens.texts appends.
        assertTrue(shown, shown.matches("[1-4]s\n\r跳过\\|"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.welcome_ad_iv).getVisibility());
        Screens.tap(countDown);
        // Tapping the count-down starts Main at once, without waiting for it to reach zero.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // a tap on the ad goes on to Main and opens its link: the seed ad's goods item
        splash = Screens.start(SplashActivity.class);
        Screens.waitForText(splash.findViewById(R.id.ad_count_down_tv), "跳过", 10000);
        Screens.tap(splash.findViewById(R.id.welcome_ad_iv));
        Intent item = shadowOf(splash).getNextStartedActivity();   // the latest start first
        assertEquals(ProDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("9001", item.getStringExtra("itemId"));
        // Main is started as well, so the ad tap both leaves the splash and opens the ad's link.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(Screens.waitForNextScreen(splash, 4000));   // the count-down, still running, opens nothing more
    }

    @Test
    public void aWelcomeScreenGoneDuringItsAdOpensNothingLater() throws Exception {
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        Screens.logIn("13800000001", "123456");
        org.robolectric.android.controller.ActivityController<AppIndexingWelcomeActivity> controller =
                org.robolectric.Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        View countDown = controller.get().findViewById(R.id.ad_count_down_tv);
        // Polls up to 50 times at 200 ms, about 10 seconds, until the ad's count-down becomes
        // visible.
        for (int t = 0; t < 50 && countDown.getVisibility() != View.VISIBLE; t++) Screens.settle(200);
        assertEquals(View.VISIBLE, countDown.getVisibility());         // the ad counts down
        controller.pause().stop().destroy();                            // e.g. the screen turns
        // After destroy, the count-down left running must not start Main; waiting 5 seconds gives
        // it time to run out.
        assertNull(Screens.waitForNextScreen(controller.get(), 5000));
    }

    /**
     * Stays null unless serverWithAppSeed ran, which is how firstServer knows whether there is a
     * server to stop and a url to restore.
     */
    private Server changed;
    private String apiUrl;

    /** Points the app at a second server whose app.json seed has each text (from, to, ...) replaced. */
    private void serverWithAppSeed(String... fromTo) throws Exception {
        // Each call copies the stub data into a new temporary directory, so the files under
        // stubs/server/data stay as they are.
        Path data = Files.createTempDirectory("server-data");
        for (File f : new File("stubs/server/data").listFiles()) {
            byte[] bytes = Files.readAllBytes(f.toPath());
            if (f.getName().equals("app.json")) {
                String text = new String(bytes, StandardCharsets.UTF_8);
                // fromTo must have an even length; pairs are applied in order, each to the text
                // left by the earlier ones.
                for (int i = 0; i < fromTo.length; i += 2) text = text.replace(fromTo[i], fromTo[i + 1]);
                bytes = text.getBytes(StandardCharsets.UTF_8);
            }
            Files.write(data.resolve(f.getName()), bytes);
        }
        // The data property is set only around the Server.start call and cleared right after it.
        System.setProperty("zalletix.server.data", data.toString());
        changed = Server.start(0);
        System.clearProperty("zalletix.server.data");
        apiUrl = AppSession.apiUrl;
        // The old url is saved first so firstServer can put it back; the new base is the second
        // server's url followed by "api/".
        AppSession.apiUrl = changed.url() + "api/";
    }

    @After
    public void firstServer() {
        if (changed != null) {
            AppSession.apiUrl = apiUrl;
            changed.stop();
        }
    }

    /** The update dialog that the splash screen shows instead of going on. */
    private static Dialog splashUpdateDialog(SplashActivity splash) throws Exception {
        // While the update dialog is up the splash must start no screen, checked over 5 seconds.
        assertNull(Screens.waitForNextScreen(splash, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialogWhichCanBeDeclined() throws Exception {
        // Only the server's versionCode is raised, above the seed's value, so the dialog offers
        // the update but can be declined.
        serverWithAppSeed("\"versionCode\": \"1.0.12181\"", "\"versionCode\": \"1.0.99999\"");
        SplashActivity splash = Screens.start(SplashActivity.class);
        Screens.tap(splashUpdateDialog(splash).findViewById(R.id.dialog_version_update_cancel_btn));
        Intent next = Screens.waitForNextScreen(splash, 10000);
        // Declining lets the start continue on its usual first-run route to the guide.
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUpdateForcedByTheMinimumVersionBlocksTheStart() throws Exception {
        // Raising minVersion as well as versionCode is what turns the offer into a forced update.
        serverWithAppSeed("\"versionCode\": \"1.0.12181\"", "\"versionCode\": \"1.0.99999\"",
                "\"minVersion\": \"1.0.0\"", "\"minVersion\": \"1.0.12200\"");
        SplashActivity splash = Screens.start(SplashActivity.class);
        Dialog dialog = splashUpdateDialog(splash);
        dialog.onBackPressed();                                 // the back key doesn't close it
        assertTrue(dialog.isShowing());
        assertNull(Screens.waitForNextScreen(splash, 5000));     // nor does the start go on past the ad
    }

    @Test
    public void itemDetailLinkOpensThatItem() throws Exception {
        assertEquals(IntroduceActivity.class.getName(), splashGoesTo());
        Screens.logIn("13800000001", "123456");
        // The item id travels in the URI's query (itemId=5), not as an extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalletix://itemDetail?itemId=5"));
        link.setClass(RuntimeEnvironment.getApplication(), AppIndexingWelcomeActivity.class);
        AppIndexingWelcomeActivity welcome = Screens.start(link);
        Intent next = Screens.waitForNextScreen(welcome, 15000);
        // The welcome screen may start other screens before the detail; the loop takes each next
        // intent, waiting 3 seconds each time, until it names ProDetailActivity.
        while (next != null && !ProDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Screens.waitForNextScreen(welcome, 3000);
        }
        assertEquals("5", next.getStringExtra("itemId"));
    }
}
