/*
 * Draws a bar chart of step counts in up to 48 half-hour slots of a day. Each bar is a vertical
 * line with round caps, scaled against maxSteps and filled with a gradient from beginColor at the
 * top to endColor at the bottom. setData stores the list and starts a one-second animation that
 * drives ypos from 0 to maxSteps through setYpos, and onDraw caps every bar at ypos so all bars
 * grow together. onMeasure and setData both recompute the horizontal gap, so bar positions follow
 * the latest width and bar width. While no list is set, a centered empty-state string is drawn
 * instead.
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

public class StepView2 extends View {

    private float width;
    //初始化高度
    private float height;
    //每个线路的宽度
    private float eachWidth;

    /**
     * Gap between neighbouring bars, sized so that count bars plus count - 1 gaps fill the width
     * exactly; a 1000 px width with 4 px bars gives (1000 - 192) / 47 ≈ 17.19 px.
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

    private Paint emptyPaint;

    private List<StepInfo> ssbs;

    private int maxSteps = 2000;

    /**
     * Current animated ceiling in steps; onDraw uses the smaller of each entry's count and this
     * value.
     */
    private int ypos = 0;

    private int count = 48;

    private int span = 8;

    private final Context context;

    public StepView2(Context context) {
        super(context);
        this.context = context;
        init(context,null);
    }

    public StepView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    public StepView2(Context context, AttributeSet attrs, int defStyle) {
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
     * Keeps the given list reference and restarts the grow animation. The gap uses the width from
     * the last measure pass, so a call before the first layout computes it against zero until
     * onMeasure recomputes it.
     */
    public void setData(List<StepInfo> ssbs,int maxSteps){
        this.ssbs = ssbs;
        this.maxSteps = maxSteps;
        this.count = 48;
        this.span = 8;
        eachWidth = ScreenUtil.dip2px(context,2);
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
        // The "ypos" name is resolved to setYpos and getYpos by reflection, so renaming those
        // methods stops the animation; each animated value triggers a redraw through setYpos.
        ObjectAnimator animator = ObjectAnimator.ofInt(this,"ypos",0,maxSteps);
        animator.setDuration(1000);
        LinearInterpolator interpolator = new LinearInterpolator();
        animator.setInterpolator(interpolator);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    private void init(Context context,AttributeSet attrs){
        // Colors are read by position in R.styleable.StepView, with resource colors as fallbacks;
        // a null attrs leaves all four at their defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        normalColor = typedArray.getColor(3, getResources().getColor(R.color.cl_step_normal));
        beginColor = typedArray.getColor(0, getResources().getColor(R.color.cl_step_begin));
        endColor = typedArray.getColor(2, getResources().getColor(R.color.cl_step_end));
        textColor = typedArray.getColor(4, getResources().getColor(R.color.cl_step_text));

        typedArray.recycle();

        //底部文字高度
        textHeight = ScreenUtil.dip2px(context,0);
        //每个宽度
        eachWidth = ScreenUtil.dip2px(context,2);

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
        // Takes the spec sizes whatever the mode, so wrap_content receives the full space the
        // parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) width, (int) height);
        eachPadding = (width - eachWidth * count) / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(ssbs != null){
            int size = ssbs.size();
            // Only the first count entries are read, whatever their times; two entries in the same
            // half hour land on the same x, and the later one is drawn on top.
            int num = size > count ? count : ssbs.size();
            for (int i = 0; i < num; i++) {
                StepInfo ssb = ssbs.get(i);
                int step = ssb.getStep();
                if(step > 0){
                    Date date = new Date();
                    // The stored time is in seconds and the slot uses local hours, so 09:45 gives
                    // 9 * 2 = 18, plus 1 for minutes ≥ 30, which is slot 19.
                    date.setTime(ssb.getTime() * 1000L);
                    int index = date.getHours() * 2;
                    if(date.getMinutes() >= 30){
                        index = index + 1;
                    }
                    step = ypos > step ? step : ypos;
                    // With height 200, no text strip, 4 px bars and maxSteps 2000, a 1000-step
                    // entry reaches 1000 * (200 - 0 - 2) / 2000 = 99 px once ypos passes 1000.
                    // Half a stroke is kept free at the top for the round cap, and because ypos
                    // stops at maxSteps, larger counts end at full height.
                    float stepheight = ((float)step * (height - textHeight - eachWidth * 1/2)) / maxSteps;
                    linePaint2.setShader(new LinearGradient(index * eachPadding + (index + 1/2f) * eachWidth,eachWidth * 1/2,index * eachPadding + (index + 1/2f) * eachWidth,height - textHeight,beginColor,endColor, Shader.TileMode.CLAMP));
                    // x is the slot's left edge plus half a bar width (1/2f is 0.5f, not integer
                    // zero); with the numbers above, slot 19 sits at 19 * 17.19 + 19.5 * 4 ≈ 404.6
                    // px.
                    canvas.drawLine(index*eachPadding+(index + 1/2f)*eachWidth,height - textHeight - stepheight,index*eachPadding+(index + 1/2f)*eachWidth,height - textHeight,linePaint2);
                }
            }
        }else{
            String emptyText = context.getResources().getString(R.string.app_empty);
            // Centered horizontally by half the measured text width, with its baseline 5 dp below
            // the middle of the plot area.
            canvas.drawText(emptyText, width / 2 - textPaint.measureText(emptyText) / 2,(height - textHeight)/2 + ScreenUtil.dip2px(context, 5), textPaint);
        }
    }
}
