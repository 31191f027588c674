package com.dalvovik.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Puts avatars from the server and local pictures into image views. Local pictures are decoded at
 * once, scaled down to at most MAX_SIDE pixels a side; server pictures are fetched on a thread of
 * their own and set when they arrive, unless the view has been given another picture meanwhile
 * (list rows are reused).
 */
public class AvatarUtil {
    private static final String TAG = "AvatarUtil";
    private static final int MAX_SIDE = 1024;

    public static void loadAvatar(Context context, final String url, final ImageView imageView) {
        imageView.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.e(TAG, "loadAvatar " + url, e);
                }
                if (bitmap == null) {
                    return;
                }
                final Bitmap avatar = bitmap;
                // Through the main looper, not the view: a view not yet attached keeps posts in a queue
                // that its attaching thread may be running at the same time.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(avatar);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The picture file at path.
     */
    public static void loadLocal(Context context, String path, ImageView imageView) {
        imageView.setTag(path);
        Bitmap bitmap = decode(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The picture of a "file://" uri, turned upright by its EXIF rotation.
     */
    public static void loadLocalImageRotate1(Context context, String uri, ImageView imageView) {
        imageView.setTag(uri);
        Uri parsed = Uri.parse(uri);
        Bitmap bitmap = decode(parsed.getPath());
        if (bitmap == null) {
            return;
        }
        int degrees = BitmapUtil.getOrientation(context, parsed);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        imageView.setImageBitmap(bitmap);
    }

    private static Bitmap decode(String path) {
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
            Log.e(TAG, "not a picture: " + path);
        }
        return bitmap;
    }
}
