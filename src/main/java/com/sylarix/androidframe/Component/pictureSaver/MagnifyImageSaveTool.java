/*
 * Shows a two-item list dialog. Choosing the first item loads the URL as a Bitmap through
 * ImageLoader and inserts it into MediaStore's images, then shows a toast with the outcome. If the
 * activity is already destroyed, loadBitmap returns without calling back, and nothing happens.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;

/**
 * Offers to save a picture shown large into the phone's photo album.
 */
public class MagnifyImageSaveTool {

    /**
     * Shows the "保存图片" choice; choosing it downloads the picture and adds it to the album.
     */
    public void setSaveDialog(final Activity activity, final String imageUrl) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"保存图片", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on either item before any work starts.
                        dialog.dismiss();
                        // Item 0 is "保存图片"; item 1, "取消", only closes the dialog.
                        if (which == 0) {
                            save(activity, imageUrl);
                        }
                    }
                })
                .show();
    }

    private void save(final Activity activity, String imageUrl) {
        ImageLoader.getInstance().loadBitmap(activity, imageUrl, new ImageBitmapListener() {
            @Override
            public void getBitmapSuccess(String url, Bitmap bitmap) {
                // The title is "IMG_" plus the current time in milliseconds, and the URL becomes
                // the description. insertImage returns null when the insert fails, which leads to
                // the failure toast.
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), url);
                Toast.makeText(activity, uri != null ? "图片已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getBitmapError(String url) {
                // A failed load shows the same text as a failed insert.
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
