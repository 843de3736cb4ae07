// Stand-in for NetEase Yidun QuickLogin (com.netease.nis.quicklogin.listener.QuickLoginTokenListener):
// the outcome of one-key login on the carrier's page.
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public abstract void onCancelGetToken();

    /** Extra carrier events; true when the app handled one. By default none is handled. */
    public boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }
}
