/*
 * Finds the phone's country from the SIM or the mobile network and turns it into a dial code and a
 * Chinese country name for the phone number field. The country code is looked up in a fixed table,
 * and a missing or unknown country falls back to China.
 */
package app.zalletix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 根据手机卡/网络的国家码得到电话区号和国家名，用于手机号输入框的区号
 */
public class LocationUtil2 {

    private static final String DEFAULT_ISO = "CN";
    /**
     * Maps an ISO country code to its dial code without "+"; the US and Canada share "1".
     */
    private static final Map<String, String> DIAL_CODES = new HashMap<>();

    static {
        DIAL_CODES.put("CN", "86");
        DIAL_CODES.put("HK", "852");
        DIAL_CODES.put("MO", "853");
        DIAL_CODES.put("TW", "886");
        DIAL_CODES.put("US", "1");
        DIAL_CODES.put("CA", "1");
        DIAL_CODES.put("GB", "44");
        DIAL_CODES.put("FR", "33");
        DIAL_CODES.put("DE", "49");
        DIAL_CODES.put("IT", "39");
        DIAL_CODES.put("ES", "34");
        DIAL_CODES.put("RU", "7");
        DIAL_CODES.put("JP", "81");
        DIAL_CODES.put("KR", "82");
        DIAL_CODES.put("SG", "65");
        DIAL_CODES.put("MY", "60");
        DIAL_CODES.put("TH", "66");
        DIAL_CODES.put("VN", "84");
        DIAL_CODES.put("PH", "63");
        DIAL_CODES.put("ID", "62");
        DIAL_CODES.put("IN", "91");
        DIAL_CODES.put("AU", "61");
        DIAL_CODES.put("NZ", "64");
    }

    private LocationUtil2() {
    }

    /**
     * Returns {dial code without "+", country name in Chinese}, e.g. {"86", "中国"}. preferSim reads
     * the SIM's country first and the network's second (false: the other way round); with neither,
     * or a country not in the table, it is China.
     */
    public static String[] getCountryByTelephony(Context context, boolean preferSim) {
        String iso = null;
        // With no telephony service the code stays null and the default applies.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String sim = tm.getSimCountryIso();
            String network = tm.getNetworkCountryIso();
            iso = preferSim ? firstNonEmpty(sim, network) : firstNonEmpty(network, sim);
        }
        // TelephonyManager gives lowercase codes, so "jp" becomes "JP" and finds "81". Locale.US
        // keeps the case mapping the same whatever the device language.
        iso = iso == null ? DEFAULT_ISO : iso.toUpperCase(Locale.US);
        if (!DIAL_CODES.containsKey(iso)) {
            iso = DEFAULT_ISO;
        }
        String name = new Locale("", iso).getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
        return new String[]{DIAL_CODES.get(iso), name};
    }

    /**
     * Returns null, not "", when both are empty, so the caller's null check picks the default.
     */
    private static String firstNonEmpty(String first, String second) {
        if (!TextUtils.isEmpty(first)) {
            return first;
        }
        return TextUtils.isEmpty(second) ? null : second;
    }
}
