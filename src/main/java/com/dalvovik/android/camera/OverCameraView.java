package com.dalvovik.android.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a tap focuses the camera on the tapped area and shows a square there until
 * focusing ends.
 */
public class OverCameraView extends View {
    /** Half the side of the focus square, in pixels. */
    private static final int HALF = 100;

    private final Paint paint = new Paint();
    private Rect touchFocusRect;
    private boolean isFoucuing;

    public OverCameraView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    /**
     * Asks camera to focus and meter on the area around (x, y) of this view; callback hears when it is done.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        touchFocusRect = new Rect((int) x - HALF, (int) y - HALF, (int) x + HALF, (int) y + HALF);
        invalidate();
        // The camera takes areas on a -1000..1000 grid over the whole sensor picture, which the
        // preview shows turned 90 degrees clockwise (CameraPreview): the view's top to bottom runs
        // along the sensor's left to right, and the view's left to right along its bottom to top.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Rect area = new Rect(clamp(touchFocusRect.top * 2000 / h - 1000), clamp(1000 - touchFocusRect.right * 2000 / w),
                clamp(touchFocusRect.bottom * 2000 / h - 1000), clamp(1000 - touchFocusRect.left * 2000 / w));
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(area, 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A camera that takes no areas still focuses on the middle.
        }
        isFoucuing = true;
        camera.autoFocus(callback);
    }

    public void setFoucuing(boolean foucuing) {
        isFoucuing = foucuing;
    }

    /** Takes the focus square away. */
    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchFocusRect != null) {
            paint.setColor(isFoucuing ? Color.WHITE : Color.GREEN);
            canvas.drawRect(touchFocusRect, paint);
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}
