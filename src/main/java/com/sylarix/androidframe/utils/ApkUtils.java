package com.sylarix.androidframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Where an installed package's APK is.
 */
public class ApkUtils {

    /**
     * Path of the installed APK of packageName, "" when the package is not installed.
     */
    public static String getInstalledApkPath(Context context, String packageName) {
        try {
            String path = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            return path == null ? "" : path;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
