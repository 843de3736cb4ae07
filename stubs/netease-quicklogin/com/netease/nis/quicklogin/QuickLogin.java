// Stand-in for NetEase Yidun QuickLogin (com.netease.nis.quicklogin.QuickLogin): one-key login
// through the carrier. No carrier can be reached from this build, so prefetching the number and
// one-key login both report "not available" and the app falls back to its SMS login. The setting
// zalletix.onekey.mobile stands for a SIM whose carrier knows that number: prefetching then
// answers it masked, and one-key login (the carrier's page taken as confirmed) answers a token
// with the access code "onepass:<number>", which the server replacement reads as the carrier's
// word. The carrier is read from the SIM as the real SDK does.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.netease.nis.quicklogin.helper.CMLoginUiConfig;
import com.netease.nis.quicklogin.helper.CULoginUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.utils.IConstants;

public class QuickLogin {

    private static final String TAG = "QuickLogin";
    private static final String NOT_AVAILABLE = "not available";
    /** No token is issued without a carrier. */
    private static final String NO_TOKEN = "";

    private static QuickLogin instance;

    private final String businessId;
    private boolean debugMode;
    private CMLoginUiConfig cmLoginUiConfig;
    private CULoginUiConfig cuLoginUiConfig;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !instance.businessId.equals(businessId)) {
            instance = new QuickLogin(businessId == null ? "" : businessId);
        }
        return instance;
    }

    /** In debug mode each request is logged. */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** The China Mobile login page's look, kept for that page. */
    public void setCMLoginUiConfig(CMLoginUiConfig config) {
        cmLoginUiConfig = config;
    }

    /** The China Unicom login page's look, kept for that page. */
    public void setCULoginUiConfig(CULoginUiConfig config) {
        cuLoginUiConfig = config;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        log("prefetchMobileNumber");
        final String mobile = simMobile();
        post(new Runnable() {
            @Override
            public void run() {
                if (mobile != null) {
                    listener.onGetMobileNumberSuccess(ydToken(), mobile.substring(0, 3) + "****" + mobile.substring(7));
                    return;
                }
                listener.onGetMobileNumberError(NO_TOKEN, NOT_AVAILABLE);
            }
        });
    }

    /** The carrier's page is never shown (whatever CM/CU config was set): without a set number the token request fails. */
    public void onePass(final QuickLoginTokenListener listener) {
        log("onePass, CM page configured: " + (cmLoginUiConfig != null) + ", CU page configured: " + (cuLoginUiConfig != null));
        final String mobile = simMobile();
        post(new Runnable() {
            @Override
            public void run() {
                if (mobile != null) {
                    listener.onGetTokenSuccess(ydToken(), "onepass:" + mobile);
                    return;
                }
                listener.onGetTokenError(NO_TOKEN, NOT_AVAILABLE);
            }
        });
    }

    /** The carrier of the SIM, from its MCC+MNC code. */
    public IConstants.OperatorType getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) return IConstants.OperatorType.TYPE_UNKNOWN;
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return IConstants.OperatorType.TYPE_CM;
            case "46001":
            case "46006":
            case "46009":
                return IConstants.OperatorType.TYPE_CU;
            case "46003":
            case "46005":
            case "46011":
                return IConstants.OperatorType.TYPE_CT;
            default:
                return IConstants.OperatorType.TYPE_UNKNOWN;
        }
    }

    /** The SIM's number from the setting, or null (no carrier). */
    private static String simMobile() {
        String mobile = System.getProperty("zalletix.onekey.mobile");
        return mobile != null && mobile.matches("1\\d{10}") ? mobile : null;
    }

    private static String ydToken() {
        return "yd" + Long.toHexString(System.nanoTime());
    }

    private void log(String what) {
        if (debugMode) Log.d(TAG, what + " (business " + businessId + "): " + NOT_AVAILABLE);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
