/*
 * Downloads an upgrade APK or patch over HTTP into the cache folder and reports progress in KB to
 * a ProgressDialog. downloadApk names the file after the last segment of the URL, and
 * downloadPatch uses a fixed name. Both resolve the folder through cacheDir and then call
 * download. download streams into a ".part" file and renames it to the target only after the whole
 * body has been read, so a broken transfer never sits under the final name.
 */
package com.sylarix.androidframe.Component.download;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the upgrade packages into the external cache folder (the app cache folder when there
 * is none), showing the progress in KB on the given dialog. Called off the main thread.
 */
public class DownLoadManager {

    /**
     * The patch file name the upgrade presenter merges from.
     */
    private static final String PATCH_FILE_NAME = "smartUpgrade.patch";

    public static File downloadApk(String url, ProgressDialog pd) throws IOException {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.length() == 0) {
            name = "update.apk";
        }
        return download(url, new File(cacheDir(pd.getContext()), name), pd);
    }

    public static File downloadPatch(String url, ProgressDialog pd) throws IOException {
        return download(url, new File(cacheDir(pd.getContext()), PATCH_FILE_NAME), pd);
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Creates the folder if it is absent, so the FileOutputStream in download can open a file
        // inside it.
        dir.mkdirs();
        return dir;
    }

    private static File download(String url, File file, ProgressDialog pd) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits up to 15 s to connect and 30 s between reads, after which the call throws
        // SocketTimeoutException, an IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200 fails here, before any file is created.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("download failed, HTTP " + code + ": " + url);
            }
            int total = connection.getContentLength();
            // getContentLength is -1 when the server sends no length, and then the dialog's
            // maximum is left as it was. Example: 5,242,880 bytes gives a maximum of 5120 KB.
            if (total > 0) {
                pd.setMax(total / 1024);
            }
            File part = new File(file.getPath() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done is a long, so the byte count can't overflow. The progress is updated
                    // once per buffer of up to 8 KB.
                    pd.setProgress((int) (done / 1024));
                }
            } finally {
                out.close();
                in.close();
            }
            // An old file is deleted first because File.renameTo isn't guaranteed to overwrite an
            // existing target.
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot replace " + file);
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            return file;
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }
}
