/*
 * Draws a 24-slot day chart of average blood pressure as a custom View. The chart shows two
 * horizontal background bands, labels along the bottom, and a vertical gradient bar for each slot
 * from the diastolic to the systolic average, with a rounded marker at each end. onMeasure sets
 * the slot width and the pixels per pressure unit, and setData replaces the list and range and
 * recomputes the scale once the height is known. onDraw maps each value v to y = topHeight + (max
 * - v) * eachHeight, so larger values appear higher. Colors come from styleable attributes with
 * resource defaults, and the setters update the matching Paint and redraw.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.BpStatisticsBean;
import com.dalvovik.android.util.ScreenUtil;

import java.util.List;

public class BloodPressureView extends View{

    private Context context;
    private Paint bgPaint1,bgPaint2,pointPaint1,pointPaint2,linePaint,textPaint;
    private int highColor,lowColor,highColor2,lowColor2,textColor;
    private List<BpStatisticsBean> bpbs;
    private final String tag="BloodPressureView";
    /**
     * Measured size in px, fixed top and bottom margins, slot width (width / 24) and pixels per
     * pressure unit.
     */
    private float width,height,topHeight,bottomTextHeight,eachWidth,eachHeight;
    /**
     * Bounds of the y axis; setData can only widen them beyond 30 to 140.
     */
    private float max=140f;
    private float min=30f;

    public BloodPressureView(Context context) {
        super(context);
        this.context=context;
        init(context,null);
    }

    public BloodPressureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context,attrs);
    }

    public BloodPressureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context,attrs);
    }

    public void setHighColor(int color) {
        highColor = color;
        bgPaint1.setColor(color);
        invalidate();
    }

    public void setLowColor(int color) {
        lowColor = color;
        bgPaint2.setColor(color);
        invalidate();
    }

    public void setHighColor2(int color) {
        highColor2 = color;
        pointPaint1.setColor(color);
        invalidate();
    }

    public void setLowColor2(int color) {
        lowColor2 = color;
        pointPaint2.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * BpStatisticsBean是统计数据,最多只处理24条数据,最大值至少取140,最小值最多取30
     * @param bpbs 显示的数据
     * @param max 最大值
     * @param min 最小值
     */
    public void setData(List<BpStatisticsBean> bpbs, int max, int min) {
        this.bpbs = bpbs;
        // max rises above 140 but never drops below it: max=120 keeps 140 and max=160 uses 160.
        // min can go below 30 the same way but never rises above it.
        if (max>140) {
            this.max = max;
        } else {
            this.max = 140f;
        }
        if (min<30) {
            this.min = min;
        } else {
            this.min = 30f;
        }
        // Before the first measure the height is still 0, so the scale is left for onMeasure.
        // After that it is recomputed here: for example, height 300, top 10 and bottom 40 give 250
        // / 110, about 2.27 px per unit.
        if (this.height!=0) {
            this.eachHeight=(this.height-topHeight-bottomTextHeight)/(this.max-this.min);
        }
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index, so the styleable declaration order must be high, high2,
        // low, low2, text to match the indices 0, 1, 2, 3, 4 used here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodPressureView);
        highColor = typedArray.getColor(0, getResources().getColor(R.color.cl_bp_high));
        lowColor = typedArray.getColor(2, getResources().getColor(R.color.cl_bp_low));
        highColor2 = typedArray.getColor(1, getResources().getColor(R.color.cl_bp_high2));
        lowColor2 = typedArray.getColor(3, getResources().getColor(R.color.cl_bp_low2));
        textColor = typedArray.getColor(4, getResources().getColor(R.color.cl_bp_text));
        typedArray.recycle();

        // A small top margin and a bottom strip reserved for the labels, converted from dp to px.
        topHeight= ScreenUtil.dip2px(context,5);
        bottomTextHeight = ScreenUtil.dip2px(context,20);
        textPaint=new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(ScreenUtil.sp2px(context,10.6f));

        bgPaint1=new Paint();
        bgPaint1.setAntiAlias(true);
        bgPaint1.setColor(highColor);
        bgPaint1.setStyle(Paint.Style.FILL);

        bgPaint2=new Paint();
        bgPaint2.setAntiAlias(true);
        bgPaint2.setColor(lowColor);
        bgPaint2.setStyle(Paint.Style.FILL);

        pointPaint1=new Paint();
        pointPaint1.setAntiAlias(true);
        pointPaint1.setColor(highColor2);
        pointPaint1.setStyle(Paint.Style.FILL);
        pointPaint1.setStrokeWidth(ScreenUtil.dip2px(context,1));

        pointPaint2=new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setColor(lowColor2);
        pointPaint2.setStyle(Paint.Style.FILL);
        pointPaint2.setStrokeWidth(ScreenUtil.dip2px(context,1));

        linePaint=new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // linePaint has no color of its own; the shader set for each bar in onDraw supplies it,
        // and alpha 127 makes the bars about half transparent.
        linePaint.setAlpha(127);
        linePaint.setStrokeWidth(ScreenUtil.dip2px(context,9));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used directly whatever the mode, so wrap_content takes the full size
        // the parent offers.
        width= MeasureSpec.getSize(widthMeasureSpec);
        height=MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);
        // For example, a width of 480 gives 20 px per slot, and slot i is centered at (i + 0.5) *
        // eachWidth.
        this.eachWidth=this.width/24;
        this.eachHeight=(this.height-topHeight-bottomTextHeight)/(max-min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The upper band is 50 units thick and centered at 105, so it spans 80 to 130; the lower
        // band is 20 units centered at 70, spanning 60 to 80. Stroke widths scale with eachHeight
        // so the bands stay aligned with the data.
        bgPaint1.setStrokeWidth(50*eachHeight);
        canvas.drawLine(0,0+topHeight+(max-105)*eachHeight,width,0+topHeight+(max-105)*eachHeight,bgPaint1);
        bgPaint2.setStrokeWidth(20*eachHeight);
        canvas.drawLine(0,0+topHeight+(max-70)*eachHeight,width,0+topHeight+(max-70)*eachHeight,bgPaint2);
        // Slots 0 and 23 get a dot, slots 4, 8, 12, 16 and 20 get a centered label padded to two
        // digits such as 04:00, and other slots get nothing.
        for (int i=0;i<24;i++){
            if (i==0){
                canvas.drawCircle(eachWidth*0.5f,height-bottomTextHeight/2+ScreenUtil.dip2px(context,4),ScreenUtil.dip2px(context,1.5f),textPaint);
            }else if(i==23){
                canvas.drawCircle(width-eachWidth*0.5f,height-bottomTextHeight/2+ScreenUtil.dip2px(context,4),ScreenUtil.dip2px(context,1.5f),textPaint);
            }else{
                if (i%4==0){
                    String time = i + ":00";
                    if (i<10) {
                        time="0"+time;
                    }
                    canvas.drawText(time,eachWidth*(0.5f+i)-textPaint.measureText(time)/2,height-ScreenUtil.dip2px(context,2),textPaint);
                }
            }
        }
        // At most the first 24 entries are drawn, and the list position alone decides the column.
        if (bpbs!=null && bpbs.size()>0) {
            int tempSize;
            if (bpbs.size()>24) {
                tempSize =24;
            } else {
                tempSize =bpbs.size();
            }
            for (int i=0;i<tempSize;i++){
                BpStatisticsBean bpBean = bpbs.get(i);
                // An entry whose average is 0 or negative is skipped, which leaves that column
                // empty.
                if (bpBean.getAvgDBP()>0 && bpBean.getAvgSBP()>0) {
                    // The bar runs from 2.5dp below the diastolic y to 2.5dp above the systolic y,
                    // so it reaches into both markers. With eachHeight 2, max 140 and topHeight
                    // 10, diastolic 80 maps to y = 130 and systolic 120 maps to y = 50.
                    LinearGradient shader=new LinearGradient((0.5f+i)*eachWidth,topHeight+eachHeight*(max-bpBean.getAvgDBP())+ScreenUtil.dip2px(context,2.5f),
                            (0.5f+i)*eachWidth,topHeight+eachHeight*(max-bpBean.getAvgSBP())-ScreenUtil.dip2px(context,2.5f),
                            highColor2,lowColor2, Shader.TileMode.CLAMP);
                    linePaint.setShader(shader);
                    canvas.drawLine((0.5f+i)*eachWidth,topHeight+eachHeight*(max-bpBean.getAvgDBP())+ScreenUtil.dip2px(context,2.5f),
                            (0.5f+i)*eachWidth,topHeight+eachHeight*(max-bpBean.getAvgSBP())-ScreenUtil.dip2px(context,2.5f),linePaint);
                    // The diastolic marker sits just below its value and the systolic marker just
                    // above its value; each is 9dp wide and 5dp tall.
                    RectF rectF1=new RectF();
                    rectF1.left=eachWidth*(0.5f+i)-ScreenUtil.dip2px(context,4.5f);
                    rectF1.top=topHeight+eachHeight*(max-bpBean.getAvgDBP());
                    rectF1.right=eachWidth*(0.5f+i)+ScreenUtil.dip2px(context,4.5f);
                    rectF1.bottom=topHeight+eachHeight*(max-bpBean.getAvgDBP())+ScreenUtil.dip2px(context,5);
                    canvas.drawRoundRect(rectF1,ScreenUtil.dip2px(context,1.3f),ScreenUtil.dip2px(context,1.3f),pointPaint1);

                    RectF rectF2=new RectF();
                    rectF2.left=eachWidth*(0.5f+i)-ScreenUtil.dip2px(context,4.5f);
                    rectF2.top=topHeight+eachHeight*(max-bpBean.getAvgSBP())-ScreenUtil.dip2px(context,5);
                    rectF2.right=eachWidth*(0.5f+i)+ScreenUtil.dip2px(context,4.5f);
                    rectF2.bottom=topHeight+eachHeight*(max-bpBean.getAvgSBP());
                    canvas.drawRoundRect(rectF2,ScreenUtil.dip2px(context,1.3f),ScreenUtil.dip2px(context,1.3f),pointPaint2);
                }
            }
        }else{
            // With a null or empty list, the app_empty string is centered in the chart area above
            // the label strip.
            String text = context.getResources().getString(R.string.app_empty);
            canvas.drawText(text,width/2 -textPaint.measureText(text)/2,(height-bottomTextHeight)/2+ScreenUtil.dip2px(context,5),textPaint);
        }
    }
}
