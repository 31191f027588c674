/*
 * Reads QR codes either from live camera frames or from a chosen picture, and both paths end in
 * onResult. The camera opens when the preview surface is created and is released when it is
 * destroyed or the activity ends. Every preview frame is decoded until the found flag is set.
 * onResult accepts only text with QR_PREFIX and a non-empty id after it, then starts the next
 * screen and closes this one.
 */
package com.dalvovik.android.main.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans a family member's QR code, as QrCodeActivity draws it ("com.dalvovik.fit*#uID*#" and the
 * user id), from the camera preview on surfaceView or from a picture picked with ib_add, and opens
 * QrInfoActivity with that id as "fuID".
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private String tag = "ScanActivity";
    /**
     * Prefix of the app's own codes; the text after it is the id passed on.
     */
    private static final String QR_PREFIX = "com.dalvovik.fit*#uID*#";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;

    private Camera camera;
    /** Set once a code has been taken, so later preview frames are ignored. */
    private boolean found;
    /**
     * Decode hints shared by every preview frame, limited below to QR codes.
     */
    private final Map<DecodeHintType, Object> hints = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // The camera opens in surfaceCreated, only once the preview surface exists.
        surfaceView.getHolder().addCallback(this);
    }

    @OnClick({R.id.ib_add})
    void onCLick(View view) {
        // Picks a picture holding the code instead of pointing the camera at it.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result is ignored without a toast.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            try {
                Uri uri = data.getData();
                InputStream in = getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.i(tag, "read picture fail " + e.getMessage());
            }
            // A picture that cannot be read, or holds no QR code, reaches onResult as null and
            // gives a toast.
            onResult(bitmap == null ? null : CodeUtils.parseQRCode(bitmap));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure while opening or starting the preview is logged and whatever was opened
            // is released, leaving the screen without a preview.
            camera = Camera.open();
            // Rotates the preview display by 90 degrees; the frames passed to onPreviewFrame are
            // not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.i(tag, "open camera fail " + e.getMessage());
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Runs when the surface goes away, so the camera is not held by a hidden screen.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after a code was taken; found stops a second QrInfoActivity from
        // starting.
        if (found || data == null) {
            return;
        }
        // The buffer's first width*height bytes are the luminance plane that
        // PlanarYUVLuminanceSource reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is decoded, with no crop and no mirroring, the last argument being
        // false.
        Result result = CodeUtils.parseCodeResult(new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false), hints);
        // A frame with another code is passed over silently; only a picked picture toasts.
        if (result != null && result.getText().startsWith(QR_PREFIX)) {
            onResult(result.getText());
        }
    }

    /**
     * Only this app's own codes are taken; any other text, or none, gives a toast.
     */
    void onResult(String text) {
        // The length check rejects a bare prefix, e.g. QR_PREFIX+"42" passes "42" but QR_PREFIX
        // alone gives a toast.
        if (text != null && text.startsWith(QR_PREFIX) && text.length() > QR_PREFIX.length()) {
            found = true;
            Intent intent = new Intent(this, QrInfoActivity.class);
            intent.putExtra("fuID", text.substring(QR_PREFIX.length()));
            startActivity(intent);
            // Finishing removes the scanner, so going back from QrInfoActivity skips it.
            finish();
        } else {
            showToast(R.string.app_qr_invalid);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame reaches onPreviewFrame after
            // release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Safe to call again after surfaceDestroyed, since releaseCamera checks for null.
        releaseCamera();
        super.onDestroy();
    }
}
