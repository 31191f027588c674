package com.dalvovik.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures of the camera screen and of the cropped avatar and watch face.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * The picture behind the uri, or null when it cannot be read as one.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "decodeUriAsBitmap " + uri, e);
            return null;
        }
    }

    /**
     * Writes the picture to path as a JPEG of full quality, replacing the file.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap " + path, e);
        }
    }

    /**
     * Turns a camera picture upright. The sensor of the back camera (0) lies 90 degrees turned, that
     * of the front camera (1) 270 degrees, and the front picture is also mirrored so that it looks
     * like the preview did.
     */
    public static Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        if (cameraId == 1) {
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
