/*
 * Draws the same half-hour step bar chart on top of a day grid. For every one of the 48 slots it
 * draws a full-height background line in normalColor, and it reserves a 20 dp strip at the bottom
 * for hour labels. It labels every eighth slot and marks the first and last slots with small dots.
 * Data bars are then drawn over the grid with a top-to-bottom gradient, each capped at the
 * animated ypos that setData starts growing from 0 to maxSteps over one second. When no list is
 * set, the grid still appears and an empty-state string is drawn over it.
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
import com.dalvovik.android.network.StepBean2;
import com.dalvovik.android.util.ScreenUtil;

import java.util.Date;
import java.util.List;

public class StepView3 extends View {

    private float width;
    //初始化高度
    private float height;
    //每个线路的宽度
    private float eachWidth;

    /**
     * Gap between neighbouring bars, so that count bars and count - 1 gaps span the width. For
     * example, 1080 px with 8 px bars gives (1080 - 384) / 47 ≈ 14.8 px.
     */
    private float eachPadding;

    private int normalColor;

    private int beginColor;

    private int endColor;

    private int textColor;

    private float textHeight;

    private Paint linePaint;

    private Paint linePaint2;

    private Paint textPaint;

    private List<StepBean2> ssbs;

    private int maxSteps = 2000;

    /**
     * Animated step ceiling; each data bar shows the smaller of its count and this value.
     */
    private int ypos = 0;

    private int count = 48;

    private int span = 8;

    private final Context context;

    public StepView3(Context context) {
        super(context);
        this.context = context;
        init(context,null);
    }

    public StepView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    public StepView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context,attrs);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        linePaint.setColor(normalColor);
        invalidate();
    }

    public void setBeginColor(int beginColor) {
        this.beginColor = beginColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Keeps the list reference, switches bars to 4 dp and restarts the grow animation. The gap
     * uses the last measured width, which is zero before the first layout, until onMeasure
     * recomputes it.
     */
    public void setData(List<StepBean2> ssbs,int maxSteps){
        this.ssbs = ssbs;
        this.maxSteps = maxSteps;
        this.count = 48;
        this.span = 8;
        eachWidth = ScreenUtil.dip2px(context,4);
        eachPadding = (width - eachWidth * count) / (count - 1);

        if(linePaint != null)
            linePaint.setStrokeWidth(eachWidth);
        if(linePaint2 != null)
            linePaint2.setStrokeWidth(eachWidth);
        startDraw();
    }

    public int getYpos() {
        return ypos;
    }

    public void setYpos(int ypos) {
        this.ypos = ypos;
        invalidate();
    }

    public void startDraw(){
        AnimatorSet animatorSet = new AnimatorSet();
        // The property name maps to setYpos and getYpos by reflection, so those names must stay in
        // step with this string.
        ObjectAnimator animator = ObjectAnimator.ofInt(this,"ypos",0,maxSteps);
        animator.setDuration(1000);
        LinearInterpolator interpolator = new LinearInterpolator();
        animator.setInterpolator(interpolator);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    private void init(Context context,AttributeSet attrs){
        // Reads four colors by styleable index, falling back to resource colors, including when
        // attrs is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        normalColor = typedArray.getColor(3, getResources().getColor(R.color.cl_step_normal));
        beginColor = typedArray.getColor(0, getResources().getColor(R.color.cl_step_begin));
        endColor = typedArray.getColor(2, getResources().getColor(R.color.cl_step_end));
        textColor = typedArray.getColor(4, getResources().getColor(R.color.cl_step_text));

        typedArray.recycle();

        //底部文字高度
        textHeight = ScreenUtil.dip2px(context,20);
        //每个宽度
        eachWidth = ScreenUtil.dip2px(context,4);

        linePaint = new Paint();
        linePaint.setStrokeWidth(eachWidth);
        linePaint.setColor(normalColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint2 = new Paint();
        linePaint2.setStrokeWidth(eachWidth);
        linePaint2.setAntiAlias(true);
        linePaint2.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(ScreenUtil.sp2px(context,10.6f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes regardless of mode, so the view always fills what the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) width, (int) height);
        eachPadding = (width - eachWidth * count) / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < count; i++) {
            // Background lines run from half a stroke below the top, leaving room for the round
            // cap, down to the label strip. They are drawn before the data bars so the bars cover
            // them.
            canvas.drawLine(i * eachPadding + (i+1/2f) * eachWidth, eachWidth / 2, i * eachPadding + (i+1/2f) * eachWidth, height - textHeight, linePaint);


            // The first and last slots get a dot instead of a label, and any other slot gets a
            // label only when it is a multiple of span.
            if(i != 0 && i != count -1) {
                if (i % span == 0) {
                    String time;
                    // Integer division runs before concatenation, so slot 8 gives "0" + 4 + ":00"
                    // = "04:00". Slots 20 and above are hour 10 or later and need no padding, so
                    // slot 24 gives "12:00".
                    if (i < 20) {
                        time = "0" + i / 2 + ":00";
                    } else {
                        time = i / 2 + ":00";
                    }
                    // The label is centered on its slot's line, with its baseline 8 dp below the
                    // middle of the bottom strip.
                    canvas.drawText(time, i * eachPadding + (i + 1 / 2f) * eachWidth - textPaint.measureText(time) / 2, height - textHeight / 2 + ScreenUtil.dip2px(context, 8), textPaint);
                }
            }else{
                // The dots use textPaint, so they share the label color, sit 4 dp below the
                // strip's middle and have a 1.5 dp radius.
                canvas.drawCircle(i * eachPadding + (i + 1 / 2f) * eachWidth, height - textHeight / 2 + ScreenUtil.dip2px(context, 4),ScreenUtil.dip2px(context,1.5f), textPaint);
            }

        }
        if(ssbs != null){
            int size = ssbs.size();
            // Only the first count entries are drawn, whatever their order; entries falling in the
            // same half hour overlap at one x.
            int num = size > count ? count : ssbs.size();
            for (int i = 0; i < num; i++) {
                StepBean2 ssb = ssbs.get(i);
                int step = ssb.getStep();
                if(step > 0){
                    Date date = new Date();
                    // The stored time is in seconds; local hours and minutes pick the slot, so
                    // 14:30 maps to 14 * 2 + 1 = 29.
                    date.setTime(ssb.getTime() * 1000L);
                    int index = date.getHours() * 2;
                    if(date.getMinutes() >= 30){
                        index = index + 1;
                    }
                    step = ypos > step ? step : ypos;
                    // The bar height is the step count over maxSteps times the space above the
                    // label strip minus half a stroke. With height 300, a 20 dp strip of 60 px, 8
                    // px bars and maxSteps 2000, 500 steps gives 500 * 236 / 2000 = 59 px.
                    float stepheight = ((float)step * (height - textHeight - eachWidth * 1/2)) / maxSteps;
                    linePaint2.setShader(new LinearGradient(index * eachPadding + (index + 1/2f) * eachWidth,eachWidth * 1/2,index * eachPadding + (index + 1/2f) * eachWidth,height - textHeight,beginColor,endColor, Shader.TileMode.CLAMP));
                    // Bars stand on the top of the label strip and grow upward, sharing x with the
                    // background line of their slot.
                    canvas.drawLine(index*eachPadding+(index + 1/2f)*eachWidth,height - textHeight - stepheight,index*eachPadding+(index + 1/2f)*eachWidth,height - textHeight,linePaint2);

                }
            }
        }else{
            String emptyText = context.getResources().getString(R.string.app_empty);
            // Drawn over the background grid, centered on the measured text width, with its
            // baseline 5 dp below the middle of the plot area.
            canvas.drawText(emptyText, width / 2 - textPaint.measureText(emptyText) / 2,(height - textHeight)/2 + ScreenUtil.dip2px(context, 5), textPaint);
        }
    }
}
