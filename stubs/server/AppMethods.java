// Stand-in for the maker's API server (part of the server replacement): the methods the start
// screen calls: area-code flags, version check, welcome ad and the app settings.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppMethods {

    private AppMethods() {
    }

    static void register(final Server server) {
        // Overseas SMS, WeChat and one-key log-in flags of the business.
        server.register("api", "EasySupport.GetPhoneAreaCodeType", call -> {
            Object flags = call.state().business.get("phoneAreaCodeType");
            return flags instanceof Map ? flags : new LinkedHashMap<String, Object>();
        });
        server.register("api", "EasySupport.GetCustomerVersionInfo", AppMethods::versionInfo);
        // The welcome ad, with {server} in its values replaced by the server's base URL.
        server.register("api", "EasySupport.GetAppAdvertisementInfo", call -> {
            Object seed = call.state().app.get("welcomeAd");
            if (!(seed instanceof Map)) {
                return null;
            }
            Map<String, Object> ad = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) seed).entrySet()) {
                Object value = entry.getValue();
                ad.put(String.valueOf(entry.getKey()), value instanceof String ? ((String) value).replace("{server}", server.url()) : value);
            }
            return ad;
        });
        // The app settings, with the caller's own profile when a user calls.
        server.register("api", "EasySupport.GetMessageCenter", call -> {
            Map<String, Object> result = call.state().appConfig(server.url());
            if (call.user != null) {
                result.putAll(call.state().profile(call.user));
            }
            return result;
        });
    }

    /**
     * Compares the app's InnerVersion with the latest version in app.json "version"; an update
     * is forced when the app is older than its minVersion.
     */
    @SuppressWarnings("unchecked")
    private static Object versionInfo(Call call) throws ApiException {
        Object seed = call.state().app.get("version");
        if (!(seed instanceof Map)) {
            throw ApiException.fail("没有版本信息");
        }
        Map<String, Object> latest = (Map<String, Object>) seed;
        String installed = call.text("InnerVersion");
        boolean older = compare(installed, Json.text(latest.get("versionCode"))) < 0;
        boolean forced = older && latest.get("minVersion") != null
                && compare(installed, Json.text(latest.get("minVersion"))) < 0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("updateFlag", older);
        info.put("forceUpdate", forced);
        info.put("unInstall", false);
        info.put("versionCode", latest.get("versionCode"));
        info.put("description", latest.get("description"));
        info.put("updateUrl", latest.get("updateUrl"));
        info.put("pathUrl", "");
        info.put("newPackageName", latest.get("packageName"));
        info.put("newPackageMD5", latest.get("packageMD5"));
        info.put("currentPackageMD5", "");
        return info;
    }

    /**
     * Dotted version numbers part by part, e.g. 1.0.9 < 1.0.12181; a missing part counts as 0.
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? part(x[i]) : 0;
            long q = i < y.length ? part(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long part(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
