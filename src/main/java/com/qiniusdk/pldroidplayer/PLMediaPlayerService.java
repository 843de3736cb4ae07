package com.qiniusdk.pldroidplayer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps the one video player of the app alive while screens and the floating window come and go.
 * Screens bind to it and get the player through {@link PLMediaPlayerBinder}.
 */
public class PLMediaPlayerService extends Service {

    private NewPLMediaPlayerManager playerManager;
    private final PLMediaPlayerBinder binder = new PLMediaPlayerBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        playerManager = new NewPLMediaPlayerManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        playerManager.onDestroy();
        super.onDestroy();
    }

    public class PLMediaPlayerBinder extends Binder {

        public NewPLMediaPlayerManager getPLMediaPlayerManager() {
            return playerManager;
        }

        /** The app whose being in front the player checks while the floating window shows. */
        public void setPackageName(String packageName) {
            playerManager.setPackageName(packageName);
        }
    }
}
