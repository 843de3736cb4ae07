package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starting screens and waiting for the server's answers, as the app's user would see them. */
public final class Screens {

    private Screens() {
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        return app;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        app();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) throws ClassNotFoundException {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Lets the network threads answer and the main looper (and its clock) run for about ms. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Draws the screen's frames, count of them 50 ms apart, so that what runs as frames are drawn
     * (a pager sliding to the page of a tapped tab) runs.
     */
    public static void drawFrames(Activity screen, int count) {
        for (int i = 0; i < count; i++) {
            draw(screen.getWindow().getDecorView());
            settle(50);
        }
    }

    private static void draw(View root) {
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 740, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The next screen the activity (or the app) starts within ms, or null. */
    public static Intent waitForNextScreen(Activity activity, long ms) {
        for (long t = 0; t < ms; t += 100) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            settle(100);
        }
        return null;
    }

    /** The text of the latest toast, a plain one or one with its own view (e.g. an icon above the text). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(toast.getView());
    }

    private static String textIn(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String text = textIn(((ViewGroup) v).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** An api URL on this machine where nothing answers: a port that was free a moment ago. */
    public static String unansweredApiUrl() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/api/";
        }
    }

    /** Logs in through the account screen, as a user would. */
    public static void logIn(String mobile, String password) throws ClassNotFoundException {
        Activity login = start(app.zalletix.view.login.LoginByAccountActivity.class);
        type(login.findViewById(R.id.phone_cet), mobile);
        type(login.findViewById(R.id.password_et), password);
        tap(login.findViewById(R.id.login_btn));
        if (waitForNextScreen(login, 8000) == null) throw new AssertionError("log-in of " + mobile + " opened no screen");
    }

    /**
     * As the app starts for a logged-in user: the first run's splash (to the guide), the log-in,
     * then the splash again opens MainActivity, which is started.
     */
    public static app.zalletix.view.MainActivity openMain(String mobile, String password) throws ClassNotFoundException {
        waitForNextScreen(start(app.zalletix.view.login.SplashActivity.class), 15000);
        logIn(mobile, password);
        Intent main = waitForNextScreen(start(app.zalletix.view.login.SplashActivity.class), 15000);
        if (main == null || !main.getComponent().getClassName().equals(app.zalletix.view.MainActivity.class.getName())) {
            throw new AssertionError("the splash screen opened " + main + ", not MainActivity");
        }
        return start(main);
    }

    /** Taps the main screen's bottom tab at position. */
    public static void tab(app.zalletix.view.MainActivity main, int position) {
        app.zalletix.view.widgets.XTabLayout.XTabLayout tabs = (app.zalletix.view.widgets.XTabLayout.XTabLayout) main.findViewById(R.id.main_tl);
        tap((View) tabs.getTabAt(position).getCustomView().getParent());
    }

    /**
     * Whether a user can reach v: it is shown, and it has area inside its window, once a
     * scrolling parent has brought it into view.
     */
    public static boolean reachable(View v) {
        if (v == null || !v.isShown()) return false;
        if (!inWindow(v)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            ShadowLooper.idleMainLooper();
        }
        return inWindow(v);
    }

    private static boolean inWindow(View v) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
    }

    private static void mustReach(View v) {
        if (!reachable(v)) throw new AssertionError("a user can't reach " + describe(v));
        if (!v.isEnabled()) throw new AssertionError(describe(v) + " is disabled");
    }

    private static String describe(View v) {
        if (v == null) return "a view that isn't there";
        String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id;
    }

    /** Taps v as a user would: only where it is reachable and enabled. */
    public static void tap(View v) {
        mustReach(v);
        v.performClick();
        settle(300);
    }

    /** Types text into the field v, replacing what it held: only where it is reachable and enabled. */
    public static void type(View v, String text) {
        mustReach(v);
        ((TextView) v).setText(text);
    }

    /**
     * Waits up to ms for text to show under v, drawing its window meanwhile (a pager slides to a
     * new page as frames are drawn); returns what is shown then.
     */
    public static String waitForText(View v, String text, long ms) {
        for (long t = 0; t < ms && !texts(v).contains(text); t += 200) {
            settle(200);
            draw(v.getRootView());
        }
        return texts(v);
    }

    /**
     * Every text shown under v, in layout order: views that are shown with area inside the
     * window, or inside a scrolling parent that can bring them into it.
     */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return;
        if (!inWindow(v) && !inScroller(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static boolean inScroller(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View scroller = (View) p;
            if ((scroller instanceof ScrollView || scroller instanceof HorizontalScrollView || scroller instanceof NestedScrollView
                    || scroller instanceof RecyclerView || scroller instanceof AbsListView) && inWindow(scroller)) {
                return true;
            }
        }
        return false;
    }
}
