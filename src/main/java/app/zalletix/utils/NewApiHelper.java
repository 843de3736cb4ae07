/*
 * When AppSession.newApiEnabled is set, this migrates legacy session data once, guarded by the
 * NEW_API preference. The flag is written even when nothing was migrated, so later calls never
 * migrate.
 */
package app.zalletix.utils;

import android.content.Context;

import app.zalletix.core.AppSession;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;

/**
 * 新接口开关打开时,仅在首次执行时迁移一次旧的配置数据
 *
 */
public class NewApiHelper {
    public static void migrateNewApi(Context context) {
        if (AppSession.newApiEnabled) {
            final String key = "NEW_API";
            boolean have = PreferencesUtils.getBoolean(context, key, false);
            if (!have && AppSession.hasLegacyData()) {
                AppSession.migrateLegacyData(context);
            }
            PreferencesUtils.put(context, key, true);
        }
    }
}
