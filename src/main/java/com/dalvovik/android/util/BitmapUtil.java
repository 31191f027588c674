package com.dalvovik.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture work of the feedback upload and of the band's custom watch face.
 */
public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /**
     * Writes the picture at srcPath to outPath as a JPEG of at most maxBytes where the quality
     * allows it: first scaled down to about the screen's size, then the JPEG quality is lowered in
     * steps of 10 (down to 10) until it fits. deleteSrc also removes the source file afterwards.
     */
    public static void compressBitmap(Context context, String srcPath, String outPath, int maxBytes, boolean deleteSrc) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int limit = Math.max(metrics.widthPixels, metrics.heightPixels);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            Log.e(TAG, "not a picture: " + srcPath);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(outPath)) {
            out.writeTo(file);
        } catch (IOException e) {
            Log.e(TAG, "compressBitmap " + outPath, e);
            return;
        }
        if (deleteSrc) {
            new File(srcPath).delete();
        }
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the picture's EXIF data asks for;
     * 0 without such data.
     */
    public static int getOrientation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.e(TAG, "getOrientation " + uri, e);
            return 0;
        }
    }

    /**
     * The picture stretched to width x height.
     */
    public static Bitmap transImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A width x height copy in RGB_565, two bytes a pixel, the form the band's screen takes.
     */
    public static Bitmap compressBitmap565(Bitmap bitmap, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Swaps the two bytes of every RGB_565 pixel: copyPixelsToBuffer gives each pixel low byte
     * first, the band reads it high byte first. The array is changed in place and returned.
     */
    public static byte[] reverse(byte[] bytes) {
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            byte low = bytes[i];
            bytes[i] = bytes[i + 1];
            bytes[i + 1] = low;
        }
        return bytes;
    }
}
