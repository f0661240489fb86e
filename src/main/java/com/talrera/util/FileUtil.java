/*
 * Writes a bitmap into shared pictures on a new background thread, then hands the outcome to a
 * listener on the UI thread. From Android Q it inserts a MediaStore entry under Pictures, writes
 * through the content resolver and returns the content URI as text. On earlier versions it writes
 * a file into the app's media folder or a fallback folder and asks the media scanner to index it.
 * Any failure yields null.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves pictures to the phone's gallery.
 */
public class FileUtil {

    public interface FilePathListener {
        /** path of the saved picture; null or "" when saving failed. Called on the main thread. */
        void getPath(String path);
    }

    /** Saves bitmap into the gallery (Pictures) off the main thread, then reports the path. */
    public static void saveBitmap(Activity activity, Bitmap bitmap, Bitmap.CompressFormat format, FilePathListener listener) {
        new Thread(() -> {
            // The bitmap is read on this thread, so the caller should keep it valid until the
            // listener runs.
            String path = save(activity, bitmap, format);
            // The listener is called with null when saving failed.
            activity.runOnUiThread(() -> listener.getPath(path));
        }).start();
    }

    private static String save(Activity activity, Bitmap bitmap, Bitmap.CompressFormat format) {
        // Only PNG gets .png and image/png; every other format is named .jpg and typed image/jpeg.
        String ext = format == Bitmap.CompressFormat.PNG ? "png" : "jpg";
        String name = "IMG_" + System.currentTimeMillis() + "." + ext;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (ext.equals("png") ? "png" : "jpeg"));
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) return null;
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    // Quality 100 is ignored for PNG, which is lossless.
                    if (out == null || !bitmap.compress(format, 100, out)) return null;
                }
                return uri.toString();
            }
            // The app's media folder needs no storage permission and is scanned into the gallery.
            File[] mediaDirs = activity.getExternalMediaDirs();
            // getExternalMediaDirs can hold null entries for unmounted storage. The chain then
            // tries the external pictures folder and finally internal storage.
            File dir = mediaDirs.length > 0 ? mediaDirs[0] : null;
            if (dir == null) dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = activity.getFilesDir();
            if (!dir.exists() && !dir.mkdirs()) return null;
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 100, out)) return null;
            }
            // Scanning runs asynchronously, so the path is returned before the gallery lists the
            // picture.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
