/*
 * Turns text into a QR code or a Code 128 bar code and sets it on an ImageView. Both public
 * methods pass the current size (400 by 400 until setSize changes it) to encode. encode asks
 * ZXing's MultiFormatWriter for a bit matrix, using UTF-8 text and a one-module margin. It then
 * paints every set module black and every clear one white into an ARGB_8888 bitmap. When encoding
 * fails, the view is given null.
 */
package com.sylarix.androidframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a QR code or a bar code (Code 128) into an ImageView, with ZXing.
 */
public class CodeImageCreator {

    private int width = 400;
    private int height = 400;

    /**
     * Size of the pictures in pixels.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void createQrCode(String content, ImageView imageView) {
        imageView.setImageBitmap(encode(content, BarcodeFormat.QR_CODE, width, height));
    }

    /**
     * The bar code is as wide as the size and a third as high.
     */
    public void createBarCode(String content, ImageView imageView) {
        // Math.max keeps the height at least 1 for tiny sizes: a height of 2 gives 2 / 3 = 0,
        // which is raised to 1, while the default 400 gives 133.
        imageView.setImageBitmap(encode(content, BarcodeFormat.CODE_128, width, Math.max(1, height / 3)));
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            // Text the format can't hold ends here, and the caller then sets a null bitmap, which
            // clears the view.
            return null;
        }
        // The bitmap takes the matrix's own size, which need not equal the size that was asked
        // for.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: pixel (x, y) sits at y * w + x, the layout setPixels reads with
                // stride w.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
