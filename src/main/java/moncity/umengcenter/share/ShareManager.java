package moncity.umengcenter.share;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

import moncity.umengcenter.share.engine.CopyUrlEngine;
import moncity.umengcenter.share.engine.IShareEngine;
import moncity.umengcenter.share.engine.SmsEngine;
import moncity.umengcenter.share.engine.UmengShareEngine;
import moncity.umengcenter.share.view.IShareUi;
import moncity.umengcenter.share.view.ShareDialog;

/**
 * Shows the share panel and hands the chosen platform to its engine. The engine map is shared and
 * may be changed, e.g. to put the app's own SMS and copy-link engines in.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    private final Map<Platform, IShareEngine> shareEngines = new EnumMap<>(Platform.class);

    private ShareManager() {
        for (Platform platform : new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ, Platform.SINA}) {
            shareEngines.put(platform, new UmengShareEngine(platform));
        }
        shareEngines.put(Platform.SMS, new SmsEngine());
        shareEngines.put(Platform.COPY_URL, new CopyUrlEngine());
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public Map<Platform, IShareEngine> getShareEngines() {
        return shareEngines;
    }

    /**
     * Offers the platforms in the given panel (the plain ShareDialog when null); the platform the
     * user picks shares the content and reports to the callback.
     */
    public void share(final Context context, final ShareContent content, Platform[] platforms,
                      IShareUi shareUi, final ShareCallback callback) {
        IShareUi ui = shareUi != null ? shareUi : new ShareDialog(context);
        ui.show(platforms, new IShareUi.OnPlatformSelectedListener() {
            @Override
            public void onPlatformSelected(Platform platform) {
                IShareEngine engine = shareEngines.get(platform);
                if (engine != null) {
                    engine.share(context, content, callback);
                } else if (callback != null) {
                    callback.onShareComplete(ShareCallback.FAILURE, platform);
                }
            }
        });
    }
}
