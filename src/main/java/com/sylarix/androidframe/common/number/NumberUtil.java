package com.sylarix.androidframe.common.number;

/**
 * Lenient number parsing for server strings: blank or malformed text gives the default (0).
 */
public class NumberUtil {

    public static int toInt(String str) {
        return toInt(0, str);
    }

    /**
     * "12" gives 12, "12.8" gives 12, null, "" or "abc" give def.
     */
    public static int toInt(int def, String str) {
        if (str == null)
            return def;
        String s = str.trim();
        if (s.length() == 0)
            return def;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static double toDouble(String str) {
        if (str == null)
            return 0;
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whole number that may exceed int, e.g. an id: "123" gives 123, "1.0" gives 1, bad text 0.
     */
    public static long parseNumber(String str) {
        if (str == null)
            return 0;
        String s = str.trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * A size written as "750" or "750px" as a whole number of pixels.
     */
    public static int toPixel(String size) {
        if (size == null)
            return 0;
        String s = size.trim().toLowerCase();
        if (s.endsWith("px"))
            s = s.substring(0, s.length() - 2).trim();
        return toInt(s);
    }
}
