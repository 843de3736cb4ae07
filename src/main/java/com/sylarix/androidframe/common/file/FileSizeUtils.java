package com.sylarix.androidframe.common.file;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Folder sizes for the cache screen.
 */
public class FileSizeUtils {

    /**
     * Total bytes of all files under dir; 0 when it does not exist.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists())
            return 0;
        if (dir.isFile())
            return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children)
                size += getDirSize(child);
        }
        return size;
    }

    /**
     * 0 gives "0B", 1536 gives "1.50KB", then MB and GB.
     */
    public static String formatSize(long bytes) {
        if (bytes <= 0)
            return "0B";
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024)
            return bytes + "B";
        if (bytes < 1024L * 1024)
            return df.format(bytes / 1024.0) + "KB";
        if (bytes < 1024L * 1024 * 1024)
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
