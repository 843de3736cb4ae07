package app.zalletix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价晒图的图片缓存：已选图片的路径、解码后的位图，以及拍照等额外加入的位图。
 * 列表是静态的，页面退出时由页面自己清空。
 */
public class ImageCache {

    /**
     * Longest side a picture is decoded to, so a few photos fit in memory.
     */
    private static final int MAX_SIDE = 1000;

    public static List<Bitmap> selectedBitmaps = new ArrayList<>();
    public static List<String> selectedPaths = new ArrayList<>();
    public static List<Bitmap> extraBitmaps = new ArrayList<>();

    private ImageCache() {
    }

    /**
     * Decodes the picture at path, scaled down by a power of two until its longest side is at most
     * MAX_SIDE. Throws IOException when the file can't be decoded.
     */
    public static Bitmap loadBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        return bitmap;
    }
}
