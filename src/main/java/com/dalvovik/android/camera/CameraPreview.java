package com.dalvovik.android.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the live picture of an opened camera. The preview starts when the surface is ready and the camera is
 * released when the surface goes, as it does when the camera screen is left.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private String tag = "CameraPreview";
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The sensor lies sideways in a phone held upright.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.i(tag, "preview not started " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.i(tag, "preview not restarted " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera may already be released by a switch to the other one.
        try {
            camera.stopPreview();
            camera.release();
        } catch (RuntimeException e) {
            Log.i(tag, "camera already released");
        }
    }
}
