/*
 * Builds and rewrites query strings that tag shared links with the agent id, store id and app info
 * from AppSession.
 */
package app.zalletix.model.modelWork.agent;

import app.zalletix.core.AppSession;

public class ShareUrlUtils {

    /**
     * The result starts with &, so it only fits a URL that already has a query part.
     */
    public static String buildAgentParams() {
        return "&easyAgentId=" + AppSession.getEasyAgentId() + "&app=1&appType=android&appVersion=" + AppSession.getAppVersion();
    }

    /**
     * 追加分享参数
     *
     * @param url 需要追加参数的url
     * @return 追加完参数后，完整的url
     */
    public static String appendShareParams(String url) {
        // String.replace removes every occurrence of the matched form, and the else branch runs
        // only when &app=1 is absent.
        if (url.contains("&app=1")) {
            url = url.replace("&app=1", "");
        } else if (url.contains("app=1&")) {
            url = url.replace("app=1&", "");
        }
        // Worked case: a.html?easyAgentId=7&app=1 becomes a.html?easyAgentId=7, then
        // a.html?shareAgentId=7, and finally &storeId= plus the user's store id is appended. Links
        // containing downShare keep easyAgentId.
        if (url.contains("easyAgentId") && !url.contains("downShare")) {
            url = url.replace("easyAgentId", "shareAgentId");
        }
        if (!url.contains("shareAgentId=")) {
            url += "&shareAgentId=" + AppSession.getEasyAgentId();
        }
        // Needs AppSession.userInfo to be non-null when the url has no storeId.
        if (!url.contains("storeId=")) {
            url += "&storeId=" + AppSession.userInfo.getStoreId();
        }
        // An empty agent id leaves &shareAgentId=& between parameters, and that is collapsed to a
        // single &.
        if (url.contains("&shareAgentId=&")) {
            url = url.replace("&shareAgentId=&", "&");
        }
        return url;
    }
}
