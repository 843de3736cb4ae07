/*
 * Rebuilds an APK by applying a bsdiff patch to the old APK with jbsdiff and writing the result to
 * newApkPath.
 */
package com.sylarix.androidframe.utils;

import android.util.Log;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Incremental upgrade: merges the installed APK with a downloaded bsdiff patch into the new APK.
 */
public class PatchUtils {

    public static boolean patch(String packageName, String oldApkPath, String newApkPath, String patchPath) {
        // The output file is opened before anything is read, and both inputs are read whole into
        // memory. Any exception is logged with the package name and reported as false.
        try (OutputStream out = new FileOutputStream(newApkPath)) {
            Patch.patch(Files.readAllBytes(new File(oldApkPath).toPath()), Files.readAllBytes(new File(patchPath).toPath()), out);
            return true;
        } catch (Exception e) {
            Log.w("PatchUtils", packageName + ": patch " + patchPath + " failed", e);
            return false;
        }
    }
}
