package com.sylarix.androidframe.common.storage;

import android.content.Context;

import java.io.File;

/**
 * Files of the app kept in one folder per type under the app's external files folder (the
 * internal one when there is no external storage), so other apps can read shared images.
 */
public class StorageUtils {

    /**
     * The file for config; its folder is created, the file itself is not.
     */
    public static File getFile(Context context, StorageConfig config) {
        File base = context.getExternalFilesDir(null);
        if (base == null)
            base = context.getFilesDir();
        File dir = new File(base, "type" + config.getType());
        File file = new File(dir, config.getName());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        return file;
    }

    /**
     * The file for config when it has been saved before, otherwise null.
     */
    public static File getCacheFile(Context context, StorageConfig config) {
        File file = getFile(context, config);
        return file.isFile() ? file : null;
    }
}
