/*
 * Draws one night of sleep as a horizontal bar: onDraw parses the stored SleepInfo's JSON list of
 * typed durations with Gson and gives each entry a slice of width proportional to its minutes.
 * Awake, light and deep entries sit in top, middle and bottom bands sized from eachHeight. The
 * color setters and setData each trigger a redraw. Without data the view shows a centered
 * empty-state string.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvovik.android.R;
import com.dalvovik.android.deviceopt.model.SleepDurationInfo;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.util.ScreenUtil;

import java.util.List;

/**
 * 睡眠展示
 */
public class SleepView extends View {
    private float width;
    private float height;
    private float eachHeight;// 高度的十分之一，作为绘制单位

    // 清醒 浅睡 深睡 无数据
    private int awakeColor;
    private int lightColor;
    private int deepColor;
    private int emptyColor;

    private float boundWidth;  // 描边宽度

    private Paint awakePaint;
    private Paint lowPaint;
    private Paint deepPaint;
    private Paint textPaint;
    private Paint boundPaint;

    private SleepInfo sdb;
    private final Context context;

    public SleepView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public SleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Also recolors boundPaint, which shares the awake color from init.
     */
    public void setAwakeColor(int awakeColor) {
        this.awakeColor = awakeColor;
        awakePaint.setColor(awakeColor);
        boundPaint.setColor(awakeColor);
        invalidate();
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
        lowPaint.setColor(lightColor);
        invalidate();
    }

    public void setDeepColor(int deepColor) {
        this.deepColor = deepColor;
        deepPaint.setColor(deepColor);
        invalidate();
    }


    public void setData(SleepInfo sdb) {
        this.sdb = sdb;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by styleable index, with 0 for awake, 1 for deep, 2 for the
        // empty-state text and 3 for light. Each falls back to a color resource when the attribute
        // is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SleepView);

        awakeColor = array.getColor(0, getResources().getColor(R.color.cl_sleep_awake));
        lightColor = array.getColor(3, getResources().getColor(R.color.cl_sleep_light));
        deepColor = array.getColor(1, getResources().getColor(R.color.cl_sleep_deep));
        emptyColor = array.getColor(2, getResources().getColor(R.color.cl_step_text));

        // The TypedArray must be recycled after its last read; the paints below use only the
        // copied colors.
        array.recycle();

        awakePaint = new Paint();
        awakePaint.setAntiAlias(true);
        awakePaint.setColor(awakeColor);

        lowPaint = new Paint();
        lowPaint.setAntiAlias(true);
        lowPaint.setColor(lightColor);

        deepPaint = new Paint();
        deepPaint.setAntiAlias(true);
        deepPaint.setColor(deepColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(emptyColor);
        textPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));

        boundWidth = ScreenUtil.dip2px(context, 0f);
        boundPaint = new Paint();
        boundPaint.setAntiAlias(true);
        boundPaint.setColor(awakeColor);
        boundPaint.setStrokeWidth(boundWidth);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);

        // This is one tenth of the height. For a height of 200 px, each unit is 20 px and the band
        // edges fall at 66 and 132.
        eachHeight = height / 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sdb != null) {//睡眠
            String oneSleLine = sdb.getSleepLines(); //1 浅睡 2 深睡 3 清醒
            Log.i("sleepView", "oneSleLine=" + oneSleLine);
            Gson gson = new Gson();
            List<SleepDurationInfo> sleepDurationInfos = gson.fromJson(oneSleLine, new TypeToken<List<SleepDurationInfo>>() {
            }.getType());
            if (sleepDurationInfos != null) {
                // Total minutes across all entries; entries whose type is outside 1 to 3 count
                // toward this total but are skipped below.
                int mins = 0;
                for (SleepDurationInfo sleepDurationInfo : sleepDurationInfos) {
                    mins += sleepDurationInfo.getDuration();
                }
                Log.i("sleepView", "mins=" + mins);
                // Example: a width of 240 with entries of 30, 60 and 30 minutes gives 2 px per
                // minute, so the slices are 60, 120 and 60 px wide.
                float unitWidth = width / mins;

                // The running left edge of the next slice; only entries that are drawn move it.
                float tempWidth = 0;
                for (SleepDurationInfo sleepDurationInfo : sleepDurationInfos) {
                    int type = sleepDurationInfo.getType();
                    int duration = sleepDurationInfo.getDuration();
                    if (type == 1) {  //浅睡
                        float offset = duration * unitWidth;
                        // A line's stroke is centered on its path, so a vertical line of this
                        // stroke width drawn at the slice's midpoint fills the whole slice; a
                        // first slice of 60 px is drawn at x 30.
                        lowPaint.setStrokeWidth(offset);
                        float start = tempWidth + offset / 2;
                        canvas.drawLine(start, eachHeight * 3.3f, start, eachHeight * 6.6f, lowPaint);
                        tempWidth += offset;
                    } else if (type == 2) {//深睡
                        float offset = duration * unitWidth;
                        deepPaint.setStrokeWidth(offset);
                        float start = tempWidth + offset / 2;
                        // Deep sleep runs from 6.6 units down to the full height, the lowest band.
                        canvas.drawLine(start, eachHeight * 6.6f, start, height, deepPaint);
                        tempWidth += offset;
                    } else if (type == 3) {
                        float offset = duration * unitWidth;
                        awakePaint.setStrokeWidth(offset);
                        float start = tempWidth + offset / 2;
                        // Awake occupies the top band, from 0 to 3.3 units.
                        canvas.drawLine(start, 0, start, eachHeight * 3.3f, awakePaint);
                        tempWidth += offset;
                    }
                }
            }
        } else {
            String text = context.getResources().getString(R.string.app_empty);
            // Centers the text horizontally by half its measured width and places the baseline 5
            // dp below the vertical middle.
            canvas.drawText(text, width / 2f - textPaint.measureText(text) / 2f, height / 2f + ScreenUtil.dip2px(context, 5f), textPaint);
        }
    }
}
