/*
 * setData parses the bean's sleepLines JSON into segments with Gson and repaints. onDraw then
 * either prints the empty text when no bean was given, or scales each segment's minutes to the
 * view width and fills it into one of three equal horizontal bands, left to right in list order.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalvovik.android.R;
import com.dalvovik.android.deviceopt.model.SleepDurationInfo;
import com.dalvovik.android.network.SleepBean2;
import com.dalvovik.android.util.ScreenUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The sleep chart of a family member's page, drawn from the night the server sent: like SleepView,
 * each segment of sleepLines (1 light, 2 deep, 3 awake) gets a width by its minutes, awake in the top
 * band, light in the middle one and deep at the bottom. Null shows the empty text.
 */
public class SleepView3 extends View {

    private final Paint awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * May be null even when hasData is true, if Gson returns no list, so onDraw checks both.
     */
    private List<SleepDurationInfo> segments;
    /**
     * Chooses between the empty text (no bean) and the chart, whatever segments holds.
     */
    private boolean hasData;

    public SleepView3(Context context) {
        this(context, null);
    }

    public SleepView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        awakePaint.setColor(getResources().getColor(R.color.cl_sleep_awake));
        lightPaint.setColor(getResources().getColor(R.color.cl_sleep_light));
        deepPaint.setColor(getResources().getColor(R.color.cl_sleep_deep));
        textPaint.setColor(getResources().getColor(R.color.cl_step_text));
        textPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));
    }

    public void setData(SleepBean2 sleepBean) {
        hasData = sleepBean != null;
        // The anonymous TypeToken keeps the generic element type, so Gson builds SleepDurationInfo
        // objects rather than maps.
        segments = hasData ? new Gson().<List<SleepDurationInfo>>fromJson(sleepBean.getSleepLines(),
                new TypeToken<List<SleepDurationInfo>>() {
                }.getType()) : null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (!hasData) {
            String text = getResources().getString(R.string.app_empty);
            // The text is centred by subtracting half its measured width, and the baseline sits
            // 5dp below the middle.
            canvas.drawText(text, width / 2f - textPaint.measureText(text) / 2f,
                    height / 2f + ScreenUtil.dip2px(getContext(), 5f), textPaint);
            return;
        }
        if (segments == null) {
            return;
        }
        // Total minutes, counted over every segment whatever its type, set the scale. Durations
        // 120, 60 and 300 on a 960px view give 480 minutes and 2px a minute.
        int minutes = 0;
        for (SleepDurationInfo segment : segments) {
            minutes += segment.getDuration();
        }
        // An empty list or all-zero durations draw nothing and avoid dividing by zero.
        if (minutes == 0) {
            return;
        }
        float unit = width / minutes;
        float band = height / 3f;
        float left = 0;
        for (SleepDurationInfo segment : segments) {
            // At 2px a minute, a first segment of 120 minutes spans x 0 to 240.
            float right = left + segment.getDuration() * unit;
            switch (segment.getType()) {
                case 1:
                    canvas.drawRect(left, band, right, 2 * band, lightPaint);
                    break;
                case 2:
                    canvas.drawRect(left, 2 * band, right, height, deepPaint);
                    break;
                case 3:
                    canvas.drawRect(left, 0, right, band, awakePaint);
                    break;
                default:
                    // Other types draw nothing and skip the left = right step, so the next segment
                    // starts at the same x.
                    continue;
            }
            left = right;
        }
    }
}
