package com.sylarix.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.content.Intent;

/**
 * Routes App Indexing deep links: the app's handler turns a link into the Intent of a screen,
 * which is marked so that screen knows where it came from. Going back from such a screen when it
 * is the only one in the task opens the app's launcher screen instead of leaving the app.
 */
public class AppIndexingManager {

    /**
     * What the app does with a deep link.
     */
    public interface AppIndexingHandler {
        /**
         * The Intent of the screen the link points to.
         */
        Intent getAppIndexingIntent(Intent intent);

        boolean isLogin();

        /**
         * Called before the link is routed (for example to connect services the screen needs).
         */
        void prepare();
    }

    private static final String EXTRA_FROM_APP_INDEXING = "fromAppIndexing";

    private final AppIndexingHandler handler;

    public AppIndexingManager(AppIndexingHandler handler) {
        this.handler = handler;
    }

    /**
     * The screen Intent for a deep link, or null when nobody is logged in (the app then starts as
     * usual) or the link leads nowhere.
     */
    public Intent getAppIndexingIntent(Intent linkIntent) {
        if (linkIntent == null || linkIntent.getData() == null || !handler.isLogin()) {
            return null;
        }
        handler.prepare();
        Intent intent = handler.getAppIndexingIntent(linkIntent);
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        intent.putExtra(EXTRA_FROM_APP_INDEXING, true);
        return intent;
    }

    public boolean isFromAppIndexing(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FROM_APP_INDEXING, false);
    }

    /**
     * For a screen opened from a deep link that is alone in its task: starts the launcher screen
     * and returns true (the caller then finishes). Otherwise returns false.
     */
    public boolean handleBackPressed(Activity activity, Intent intent) {
        if (!isFromAppIndexing(intent) || !activity.isTaskRoot()) {
            return false;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null) {
            return false;
        }
        activity.startActivity(launch);
        return true;
    }
}
