/*
 * Every call opens the same private file named after the package and writes with apply(). Reads
 * fetch the whole map and convert whatever type is stored under the key. Writers cover String,
 * boolean and int. Each reader returns its default when the key is absent.
 */
package com.sylarix.androidframe.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in the app's default SharedPreferences file. Reads convert between the
 * stored type and the one asked for, so a value written as "1" reads as int 1 and as boolean.
 */
public class PreferencesUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply() writes to disk in the background, but the new value is visible to the reads
        // below at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String def) {
        // getAll() is used instead of the typed getters, so a value stored as another type does
        // not throw ClassCastException. For example, int 5 reads as "5" and true reads as "true".
        Object value = prefs(context).getAll().get(key);
        return value == null ? def : String.valueOf(value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Boolean)
            return (Boolean) value;
        if (value instanceof Integer)
            return (Integer) value == 1;
        if (value instanceof String)
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        return def;
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Integer)
            return (Integer) value;
        // true reads as 1 and false as 0.
        if (value instanceof Boolean)
            return (Boolean) value ? 1 : 0;
        if (value instanceof String) {
            try {
                // The text is trimmed, so " 7 " reads as 7, while "7.5" or "" fall back to def.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }
}
