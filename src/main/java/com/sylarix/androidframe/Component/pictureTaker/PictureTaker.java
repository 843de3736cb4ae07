package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the camera or the album for the calling screen, which passes its
 * onActivityResult on to handleActivityResult. With cropping on, the picture is cut to the
 * centre square (for avatars). The camera writes into the given folder of the app's external
 * files when the app declares the FileProvider "&lt;package&gt;.fileprovider"; otherwise the
 * camera's preview picture is used.
 */
public class PictureTaker {

    public interface OnTakePictureListener {
        /**
         * The picture, or null when none came back.
         */
        void onPictureTaked(Bitmap bitmap);
    }

    /** The request codes MainActivity hands on to the member tab, which takes pictures through its activity. */
    public static final int REQUEST_CAMERA = 9999;
    public static final int REQUEST_ALBUM = 9998;
    private static final int MAX_SIZE = 800;

    private final Activity activity;
    private final String dirName;
    private boolean cropEnabled;
    private OnTakePictureListener onTakePictureListener;
    private File cameraFile;

    public PictureTaker(Activity activity, String dirName) {
        this.activity = activity;
        this.dirName = dirName;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setOnTakePictureListener(OnTakePictureListener onTakePictureListener) {
        this.onTakePictureListener = onTakePictureListener;
    }

    public void takeFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = null;
        File dir = new File(activity.getExternalFilesDir(null), dirName);
        if (dir.isDirectory() || dir.mkdirs()) {
            File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            try {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraFile = file;
            } catch (IllegalArgumentException e) {
                // no provider declared: the camera returns its preview picture
            }
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void takeFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Call with a RESULT_OK result; results for other requests are left alone.
     */
    public void handleActivityResult(Intent data, int requestCode) {
        Bitmap bitmap;
        if (requestCode == REQUEST_CAMERA) {
            bitmap = cameraPicture(data);
        } else if (requestCode == REQUEST_ALBUM) {
            bitmap = data == null || data.getData() == null ? null : decode(data.getData());
        } else {
            return;
        }
        if (bitmap != null && cropEnabled) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        if (onTakePictureListener != null) {
            onTakePictureListener.onPictureTaked(bitmap);
        }
    }

    private Bitmap cameraPicture(Intent data) {
        if (cameraFile != null && cameraFile.length() > 0) {
            return decode(Uri.fromFile(cameraFile));
        }
        Bundle extras = data == null ? null : data.getExtras();
        Object preview = extras == null ? null : extras.get("data");
        return preview instanceof Bitmap ? (Bitmap) preview : null;
    }

    // decodes at most about MAX_SIZE pixels on the longer side
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
