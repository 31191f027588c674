/*
 * Draws a day as 48 half-hour bars. Each entry's timestamp picks its bar and its step count sets
 * the bar's height against maxSteps, with time labels below and a message when there is no list.
 * setData stores the entries and the scale, recomputes the bar gaps and calls startDraw, which
 * animates ypos from 0 to maxSteps over one second. Each setYpos redraws, and onDraw caps every
 * bar at ypos, so the bars grow together and each one stops at its own count.
 */
package com.dalvovik.android.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.util.ScreenUtil;

import java.util.Date;
import java.util.List;

public class StepView extends View
{
    private int maxSteps = 2000;
    private int ypos = 0;

    private Paint linePaint;
    private Paint linePaint2;
    private Paint textPaint;

    private float width;
    private float height;

    /**
     * Number of bars, one per half hour; a timestamp maps to slot 2 × hour, plus 1 from minute 30
     * on.
     */
    private int count = 48;
    /**
     * A time label is drawn under every span-th bar.
     */
    private int span = 8;
    private float eachWidth;
    /**
     * Gap between bars; (width − count × eachWidth) / (count − 1) starts the first bar at x 0 and
     * ends the last one at width.
     */
    private float eachPadding;
    private List<StepInfo> ssbs;
    private float textHeight;
    private int textColor;
    private int normalColor;
    private int beginColor;
    private int endColor;

    private final Context context;

    public StepView(Context context)
    {
        super(context);
        this.context = context;
        init(context, null);
    }

    public StepView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public void setNormalColor(int normalColor)
    {
        this.normalColor = normalColor;
        linePaint.setColor(normalColor);
        invalidate();
    }

    public void setBeginColor(int beginColor)
    {
        this.beginColor = beginColor;
        invalidate();
    }

    public void setEndColor(int endColor)
    {
        this.endColor = endColor;
        invalidate();
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setData(List<StepInfo> ssbs, int maxSteps)
    {
        this.ssbs = ssbs;
        this.maxSteps = maxSteps;

        count = 48;
        span = 8;
        eachWidth = ScreenUtil.dip2px(context, 4);
        // This uses the width from the last measure; before the first measure width is 0, and
        // onMeasure recomputes the gap.
        eachPadding = (width - count * eachWidth) / (count - 1);
        if (null != linePaint)
            linePaint.setStrokeWidth(eachWidth);
        if (null != linePaint2)
            linePaint2.setStrokeWidth(eachWidth);
        startDraw();
    }

    public int getYpos()
    {
        return ypos;
    }

    public void setYpos(int ypos)
    {
        this.ypos = ypos;
        invalidate();
    }

    public void startDraw()
    {
        AnimatorSet animatorSet = new AnimatorSet();

        // The animator drives the property through setYpos, which redraws on each frame. Every
        // call builds and starts a new animation, so each setData replays the growth.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "ypos",
                0, maxSteps);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(objectAnimator);
        animatorSet.start();
    }

    private void init(Context context, AttributeSet attrs)
    {
        //自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        // Styled attributes are read by their index in the StepView styleable: 3 for the normal
        // color, 0 for begin, 2 for end and 4 for text, each falling back to a color resource.
        normalColor = ta.getColor(3, getResources().getColor
                (R.color.cl_step_normal));
        beginColor = ta.getColor(0, getResources().getColor
                (R.color.cl_step_begin));
        endColor = ta.getColor(2, getResources().getColor
                (R.color.cl_step_end));
        textColor = ta.getColor(4, getResources().getColor
                (R.color.cl_step_text));
        ta.recycle();

        // Height kept at the bottom for labels; bars end at height − textHeight.
        textHeight = ScreenUtil.dip2px(context, 20);
        eachWidth = ScreenUtil.dip2px(context, 4);

        //普通未达成间段绘笔
        linePaint = new Paint();
        linePaint.setStrokeWidth(eachWidth);//柱体宽度
        linePaint.setColor(normalColor);
        linePaint.setAntiAlias(true);
        // Round caps extend each bar half a stroke past its ends, which is why bars start at y =
        // eachWidth / 2: the cap then reaches the top edge.
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        //已达成间段绘笔
        linePaint2 = new Paint();
        linePaint2.setStrokeWidth(eachWidth);
        linePaint2.setAntiAlias(true);
        linePaint2.setStrokeCap(Paint.Cap.ROUND);


        //文字绘笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);
        eachPadding = (width - eachWidth * count) / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        //绘制所有时间段的柱体
        for (int i = 0; i < count; i++)
        {
            // Every slot gets a full-height track in the normal color. The centre x of bar i is
            // eachWidth / 2 + i × (eachPadding + eachWidth).
            canvas.drawLine(i * eachPadding + i * eachWidth + 0.5f * eachWidth, eachWidth / 2,
                    i * eachPadding + i * eachWidth + eachWidth * 0.5f, height - textHeight,
                    linePaint);
            //绘制文字
            if (i == 0 || i == count - 1)
            {
                // The first and last slots get a dot in place of a label.
                canvas.drawCircle(0.5f * eachWidth + i * eachPadding + i * eachWidth, height -
                                textHeight / 2 + ScreenUtil.dip2px(context, 4),
                        ScreenUtil.dip2px(context, 1.5f), textPaint);
            } else if (i % span == 0)
            {
                // Labels fall on bars 8, 16, 24, 32 and 40 and print i / 2 hours: bar 8 gives
                // 04:00 with a leading zero, and bar 24 gives 12:00.
                String text = i < 20 ? ("0" + i / 2 + ":00") : i / 2 + ":00";
                canvas.drawText(text, 0.5f * eachWidth + i * eachPadding + i * eachWidth -
                        textPaint.measureText(text) / 2, height - textHeight / 2 + ScreenUtil
                        .dip2px(context, 8), textPaint);
            }
        }

        if (ssbs != null)
        {
            int iii = 0;
            // At most count entries are read, however long the list is.
            if (ssbs.size() <= count)
                iii = ssbs.size();
            else
                iii = count;
            //绘制时间段有效的柱体
            for (int i = 0; i < iii; i++)
            {
                StepInfo ssb = ssbs.get(i);
                int step = ssb.getStep();
                if (step > 0)
                {
                    Date date = new Date();
                    int pos = 0;
                    // Timestamps are in seconds and are converted to milliseconds. The bar comes
                    // from the entry's time in the default time zone, not from its list index, so
                    // 09:45 gives 1 + 18 = 19, and two entries in one slot draw over each other.
                    date.setTime(ssb.getTime() * 1000L);
                    if (date.getMinutes() < 30)
                        pos = 0;
                    else
                        pos = 1;
                    pos += 2 * date.getHours();

                    // Capping at ypos produces the animation. The height scales the count to the
                    // track: with height 300, textHeight 60 and eachWidth 12, the track is 234
                    // pixels, so 1000 of 2000 steps draws 117 pixels.
                    step = (step <= ypos) ? step : ypos;
                    float yValue = step * (height - textHeight - eachWidth / 2) / (float) maxSteps;

                    //设置颜色渐变
                    Shader shader = new LinearGradient(0.5f * eachWidth + pos * eachPadding + pos *
                            eachWidth, eachWidth * 0.5f, 0.5f * eachWidth + pos * eachPadding +
                            pos * eachWidth, height - textHeight, beginColor, endColor, Shader
                            .TileMode.CLAMP);
                    // The gradient spans the whole track, from beginColor at the top to endColor
                    // at the baseline, so a short bar shows only the lower colors.
                    linePaint2.setShader(shader);

                    canvas.drawLine(0.5f * eachWidth + pos * eachPadding + pos * eachWidth, height
                            - textHeight - yValue, 0.5f * eachWidth + pos * eachPadding + pos *
                            eachWidth, height - textHeight, linePaint2);
                }
            }
        } else
        {
            // A null list shows the empty message centred over the bar area, while an empty
            // non-null list draws only the tracks.
            String emptyStr = context.getResources().getString(R.string.app_empty);
            canvas.drawText(emptyStr, width / 2 - textPaint.measureText(emptyStr) / 2, (height -
                    textHeight) / 2 + ScreenUtil.dip2px(context, 5), textPaint);
        }
    }

}
