package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.zalletix.view.login.IntroduceActivity;
import app.zalletix.view.login.LoginBySMSActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher (SplashActivity) under Robolectric with the server replacement on
 * this machine, follows each screen it starts (acting as a first-time user where a screen waits for
 * one), prints each screen's texts and writes a PNG of the last one (-Dscreenshot=/abs/file.png). Not matched by Surefire's default includes, so it runs
 * only on request:  mvn -q test-compile exec:exec@start  or  mvn -q test -Dtest=LaunchApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static final String USER_MOBILE = "13800000001";

    @Test
    public void launch() throws Exception {
        Application app = Screens.app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        Activity activity = null;
        for (int screen = 0; screen < 8 && intent != null; screen++) {
            activity = Screens.start(intent);
            intent = Screens.waitForNextScreen(activity, 15000);
            View root = activity.getWindow().getDecorView();
            System.out.println("[start] " + activity.getClass().getName() + "; screen " + root.getWidth() + "x" + root.getHeight());
            dump(root, 1);
            if (intent == null) intent = actAsUser(activity);
        }
        String shot = System.getProperty("screenshot");
        View root = activity.getWindow().getDecorView();
        if (shot != null && !shot.isEmpty() && root.getWidth() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot written to " + shot);
        }
    }

    /**
     * Where a screen waits for its user, does what a first-time user does: leaves the guide pages,
     * and logs in with the seed account and the SMS code the server replacement sent.
     */
    private static Intent actAsUser(Activity activity) {
        if (activity instanceof IntroduceActivity) {
            System.out.println("[start] user: skips the guide");
            Screens.tap(activity.findViewById(R.id.activity_guide_skip_iv));
        } else if (activity instanceof LoginBySMSActivity) {
            System.out.println("[start] user: logs in with " + USER_MOBILE + " and the SMS code");
            Screens.type(activity.findViewById(R.id.phone_cet), USER_MOBILE);
            Screens.tap(activity.findViewById(R.id.verification_tv));
            Screens.settle(1500);
            Screens.type(activity.findViewById(R.id.verification_code_cet), AppTestRunner.server().verifyCode(USER_MOBILE));
            Screens.tap(activity.findViewById(R.id.login_btn));
        } else {
            return null;
        }
        return Screens.waitForNextScreen(activity, 15000);
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            System.out.println("[start] " + sb + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
