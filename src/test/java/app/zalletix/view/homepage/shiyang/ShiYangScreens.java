package app.zalletix.view.homepage.shiyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import java.util.function.BooleanSupplier;

/** The ShiYang screens as a user finds things on them: by the words shown. */
public final class ShiYangScreens {

    private ShiYangScreens() {
    }

    /** Logs in through the account screen; returns the main screen it opens (not yet started). */
    public static Intent logInOpensMain(String mobile, String password) throws Exception {
        Activity login = Screens.start(app.zalletix.view.login.LoginByAccountActivity.class);
        Screens.type(login.findViewById(R.id.phone_cet), mobile);
        Screens.type(login.findViewById(R.id.password_et), password);
        return tapOpens(login, login.findViewById(R.id.login_btn), MainActivity.class);
    }

    /** The main screen the log-in opens for the account. */
    public static MainActivity logInToMain(String mobile, String password) throws Exception {
        return Screens.start(logInOpensMain(mobile, password));
    }

    /** The main screen the log-in opens, with its centre tab, ShiYangFragment, on its found page. */
    public static MainActivity centreTab(String mobile, String password) throws Exception {
        MainActivity main = logInToMain(mobile, password);
        Screens.tab(main, 2);
        String shown = Screens.waitForText(main.findViewById(R.id.main_vp), "美食话题", 40000);
        assertTrue(shown, shown.contains("美食话题"));
        return main;
    }

    /** Taps the tab v of a pager on screen and lets the pager slide to its page. */
    public static void tapTab(Activity screen, View v) {
        Screens.tap(v);
        Screens.drawFrames(screen, 20);
    }

    /** The text view showing text under root, once it shows (within 40 s). */
    public static TextView text(View root, String text) {
        Screens.waitForText(root, text, 40000);
        TextView found = find(root, text);
        assertNotNull("no \"" + text + "\" in " + Screens.texts(root), found);
        return found;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && Screens.reachable(v)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds v. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps v and returns what the tap starts, which must be a screen of the class cls. */
    public static Intent tapOpens(Activity from, View v, Class<? extends Activity> cls) {
        Screens.tap(v);
        Intent next = Screens.waitForNextScreen(from, 40000);
        assertNotNull("tapping opened no screen", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits up to 40 s (for the server's answer) until done holds. */
    public static void until(BooleanSupplier done) {
        for (int t = 0; t < 200 && !done.getAsBoolean(); t++) Screens.settle(200);
    }

    /** The whole screen's texts. */
    public static String shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** Waits up to 40 s for text on the screen; returns what it shows. */
    public static String waitFor(Activity a, String text) {
        return Screens.waitForText(a.getWindow().getDecorView(), text, 40000);
    }
}
