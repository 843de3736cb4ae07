/*
 * Static string helpers: an emptiness test and a text conversion that both accept null, a base-31
 * character hash, and two builders that join map entries as key=value pairs separated by commas,
 * one of them URL-encoding each key and value.
 */
package com.ut.mini.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringUtils2 {
	public static boolean isEmpty(String str) {
        // Null and a zero-length string both count as empty.
        return (str == null || str.length() <= 0);
    }

    public static String asString(Object val) {
        // Null input gives "" rather than null, so the query builders never receive null from
        // here.
        String ret = "";
        if (val != null) {
            if (val instanceof String) {
                ret = ((String) val).toString();
            } else if (val instanceof Integer) {
                int i = ((Integer) val).intValue();
                ret = i + "";
            } else if (val instanceof Long) {
                long l = ((Long) val).longValue();
                ret = l + "";
            } else if (val instanceof Double) {
                double d = ((Double) val).doubleValue();
                ret = d + "";
            } else if (val instanceof Float) {
                float f = ((Float) val).floatValue();
                ret = f + "";
            } else if (val instanceof Short) {
                short s = ((Short) val).shortValue();
                ret = s + "";
            } else if (val instanceof Byte) {
                byte b = ((Byte) val).byteValue();
                ret = b + "";
            } else if (val instanceof Boolean) {
                boolean b = ((Boolean) val).booleanValue();
                // Gives "true" or "false".
                ret = Boolean.valueOf(b).toString();
            } else if (val instanceof Character) {
                char c = ((Character) val).charValue();
                ret = Character.valueOf(c).toString();
            } else {
                // Any other type falls back to its own toString.
                ret = val.toString();
            }
        }

        return ret;
    }

    public static int stringHash(String string) {
        int h = 0;

        // The string must be non-null. This is the same formula as String.hashCode: for "ab", h =
        // 31 * 97 + 98 = 3105, and longer strings wrap around in int arithmetic.
        if (string.length() > 0) {
            char val[] = string.toCharArray();

            for (int i = 0; i < val.length; i++) {
                h = 31 * h + val[i];
            }
        }
        return h;
    }

    public static String buildQuery(Map<String, String> map) {
        String ret = null;
        if (map != null) {
            StringBuffer result = new StringBuffer();
            String value;
            String key;
            boolean isFirst = true;

            // Pairs follow the map's key iteration order and are joined with commas; a=1 and b=2
            // give "a=1,b=2". An empty map gives "" and a null map gives null.
            for (String s : map.keySet()) {
                // asString turns a null value into "", so that key appears as "k=".
                value = asString(map.get(s));
                key = asString(s);

                if (value != null && key != null) {
                    if (isFirst) {
                        result.append(key + "=" + value);
                        isFirst = false;
                    }
                    else
                        result.append(",").append(key + "=" + value);
                }
            }
            ret = result.toString();
        }
        return ret;
    }

    public static String buildEncodedQuery(Map<String, String> map) {
        String ret = null;
        if (map != null) {
            StringBuffer result = new StringBuffer();
            String value;
            String key;
            boolean isFirst = true;

            for (String s : map.keySet()) {               
               value = asString(map.get(s));
               key = asString(s);

                if (value != null && key != null) {
                    if (isFirst) {
                        try {
                            // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c"; the
                            // commas between pairs are added afterwards and are not encoded.
                            result.append(URLEncoder.encode(key,"UTF-8") + "=" + URLEncoder.encode(value,"UTF-8"));
                            // isFirst changes only after a successful append, so a pair that fails
                            // to encode leaves no leading comma; UTF-8 is a standard charset on
                            // every Java platform.
                            isFirst = false;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }                         
                    } else {
                        try {
                            result.append(",").append(URLEncoder.encode(key,"UTF-8") + "=" + URLEncoder.encode(value,"UTF-8"));
                        } catch (UnsupportedEncodingException e) {                            
                           e.printStackTrace();
                        }
                    }
                }
            }
            ret = result.toString();
        }
        return ret;
    }
}
