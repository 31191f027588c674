/*
 * Draws a chart of up to 24 columns, each pairing a getAvgDBP and a getAvgSBP average as a
 * vertical gradient bar between two small rounded markers, over two horizontal color bands. Every
 * value v maps to y = topHeight + (max - v) * eachHeight, where eachHeight is the usable height
 * divided by (max - min). onMeasure and setData both recompute that spacing, so it follows
 * whichever ran last. Column i is centred at (i + 0.5) * eachWidth, with eachWidth a fixed 1/24 of
 * the measured width. The color setters update the stored color and the matching paint, then
 * redraw. With no data, a centred empty-state string is drawn instead.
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

public class BloodPressureView2 extends View{

    private final String tag  = "BloodPressureView";

    private Paint textPaint; //文字画笔,所有文字都用这个画笔

    private Paint bgPaint1; //高标准线

    private Paint bgPaint2; //低标准线

    private Paint pointPaint1; //舒张压的点

    private Paint pointPaint2; //收缩压的点

    private Paint linePaint; //两个点之间的线

    private int highColor; //高标准的线的颜色

    private int lowColor; //低标准的线的颜色

    private int highColor2; //舒张压点的颜色

    private int lowColor2; //收缩压点的颜色

    private int textColor; //文字颜色

    private float topHeight; //上边空出的高度

    private float bottomTextHeight; //下方文字能占用的高度

    private float width; //控件的宽度

    private float height; //控件的高度

    private float eachWidth; //每一列的宽度

    private float eachHeight; //每一个数的距离

    private List<BpStatisticsBean> bpbs; //当前数据的集合

    /**
     * Never below 140: setData keeps at least 140, so the range always covers 30..140.
     */
    private float max = 140; //设置的最大值

    /**
     * Never above 30: setData keeps at most 30.
     */
    private float min = 30; //设置的最小值

    private final Context context;

    public BloodPressureView2(Context context) {
        super(context);
        this.context = context;
        // Passing null attrs makes every lookup in init fall back to its color resource.
        init(context,null);
    }

    public BloodPressureView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    public BloodPressureView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context,attrs);
    }



    /**
     * 设置标准线的颜色
     * @param highColor
     */
    public void setHighColor(int highColor){
        this.highColor = highColor;
        // bgPaint1 fills the upper band in onDraw, and invalidate schedules the redraw with the
        // new color.
        bgPaint1.setColor(highColor);
        invalidate();
    }


    /**
     * 设置标准线的颜色
     * @param lowColor 标准线的颜色
     */
    public void setLowColor(int lowColor){
        this.lowColor = lowColor;
        bgPaint2.setColor(lowColor);
        invalidate();
    }

    /**
     * 设置数据的颜色1
     * @param highColor2 数据的颜色1
     */
    public void setHighColor2(int highColor2){
        this.highColor2 = highColor2;
        // The field is also read directly in onDraw as each gradient's start color, while the
        // marker uses pointPaint1, so both must change together.
        pointPaint1.setColor(highColor2);
        invalidate();
    }


    /**
     * 设置数据的颜色2
     * @param lowColor2 数据的颜色2
     */
    public void setLowColor2(int lowColor2){
        this.lowColor2 = lowColor2;
        // As with setHighColor2: the field is each gradient's end color, and pointPaint2 draws the
        // marker.
        pointPaint2.setColor(lowColor2);
        invalidate();
    }


    /**
     * 设置文字的颜色
     * @param textColor 文字的颜色
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * 设置数据
     * @param bpbs 这个是数据源
     * @param maxValue 传递的最大值
     * @param minValue 传递的最小值
     */
    public void setData(List<BpStatisticsBean> bpbs, int maxValue, int minValue){
        // The list is kept by reference, and entries past index 23 are never drawn.
        this.bpbs = bpbs;

        // The top of the axis is the larger of maxValue and 140. For example, maxValue 180 gives
        // max 180, while maxValue 120 keeps 140.
        if(maxValue > 140){
            max = maxValue;
        }else{
            max = 140;
        }

        // Likewise, the bottom is the smaller of minValue and 30: minValue 20 gives 20, while
        // minValue 50 keeps 30.
        if(minValue < 30){
            min = minValue;
        } else{
            min = 30;
        }

        // Before the first measure, height is 0 and onMeasure sets the spacing later. For example,
        // height 330 over 140..30 gives 330 / 110 = 3 px per unit.
        if(height != 0){
            eachHeight = (height - topHeight - bottomTextHeight)/(max - min);
        }

        invalidate();

    }




    /**
     * 属性初始化
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // The index passed to each getColor decides which styleable attribute fills which field.
        // Any attribute not set falls back to its color resource.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.BloodPressureView);
        highColor = a.getColor(0,getResources().getColor(R.color.cl_bp_high));
        lowColor  = a.getColor(2,getResources().getColor(R.color.cl_bp_low));
        highColor2  = a.getColor(1,getResources().getColor(R.color.cl_bp_high2));
        lowColor2 = a.getColor(3,getResources().getColor(R.color.cl_bp_low2));
        textColor = a.getColor(4,getResources().getColor(R.color.cl_bp_text));
        a.recycle();

        //文本预留的高
        topHeight = ScreenUtil.dip2px(context,0);
        // Both margins are 0dp, so value max sits on the top edge and value min on the bottom edge
        // of the view.
        bottomTextHeight = ScreenUtil.dip2px(context,0);


        //绘制文字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        // In the shown code, textPaint draws only the empty-state message.
        textPaint.setTextSize(ScreenUtil.sp2px(context,10.6f));

        //画高标准线
        bgPaint1 = new Paint();
        bgPaint1.setAntiAlias(true);
        bgPaint1.setColor(highColor);
        bgPaint1.setStyle(Paint.Style.FILL);

        //画低标准线
        bgPaint2 = new Paint();
        bgPaint2.setAntiAlias(true);
        bgPaint2.setColor(lowColor);
        bgPaint2.setStyle(Paint.Style.FILL);

        // 画舒张压的点
        pointPaint1 = new Paint();
        pointPaint1.setAntiAlias(true);
        pointPaint1.setColor(highColor2);
        pointPaint1.setStyle(Paint.Style.FILL);
        pointPaint1.setStrokeWidth(ScreenUtil.dip2px(context,1));

        //画收缩压的点
        pointPaint2 = new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setColor(lowColor2);
        pointPaint2.setStyle(Paint.Style.FILL);
        pointPaint2.setStrokeWidth(ScreenUtil.dip2px(context,1));

        //画点之间的线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // This alpha still applies once onDraw sets a gradient shader, so the bars draw at about
        // half opacity.
        linePaint.setAlpha(127);
        // 6dp matches the marker width (3dp either side of the column centre), so bar and markers
        // line up.
        linePaint.setStrokeWidth(ScreenUtil.dip2px(context,6));


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /*
        测量控件的宽度和高度
         */
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The raw spec sizes replace what super.onMeasure set. An AT_MOST spec therefore takes all
        // the space offered.
        setMeasuredDimension((int)width, (int)height);

        // The column width follows the measured width and is updated whenever the width changes.
        if(eachWidth != width / 24){
            /*
            每一列的宽度，共24列
             */
            eachWidth = width / 24;
        }

        // Recomputed whenever the measured height gives a different spacing. setData also recomputes it.
        if(eachHeight != (height - topHeight - bottomTextHeight)/(max - min)){
            /*
            高度不能全部占满，需要减去底部和头部的高度
             */
            eachHeight = (height - topHeight - bottomTextHeight)/(max - min);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 高标准线
         */
        //线的高度
        bgPaint1.setStrokeWidth(50 * eachHeight);
        // Upper band: centred on value 105 and 50 units tall, so with the default butt cap it
        // covers 80..130. With eachHeight 3 and max 140, its centre is at y 105 and it is 150 px
        // thick.
        canvas.drawLine(0, topHeight + ((max - 105f) * eachHeight) ,width , topHeight + ((max - 105f) * eachHeight), bgPaint1);

        /**
         * 低标准线
         */
        bgPaint2.setStrokeWidth(20 * eachHeight);
        // Lower band: centred on 70 and 20 units tall, so it covers 60..80 and meets the upper
        // band at 80.
        canvas.drawLine(0, topHeight + ((max - 70f) * eachHeight) ,width , topHeight + ((max - 70f) * eachHeight), bgPaint2);

        // A null or empty list skips to the empty-state text.
        if(bpbs != null && bpbs.size() > 0){
            //有数据，正在绘制中

            if(bpbs.size() > 24){
                //超过24
                for (int i = 0; i < 24; i++) {
                    //i是按照顺序的，最后的值绘制在整个界面的右侧
                    BpStatisticsBean hrsb = bpbs.get(i);
                    // An entry with either average at 0 or below is skipped and its column stays
                    // empty. Columns follow list index. Values are not clamped, so one above max
                    // lands above the top edge.
                    if(hrsb.getAvgDBP() > 0 && hrsb.getAvgSBP() > 0) {

                        /**
                         * 点1渐变和底部渐变的线
                         */
                        LinearGradient linearGradient = new LinearGradient((i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgDBP()) * eachHeight + ScreenUtil.dip2px(context, 1.5f), (i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgSBP()) * eachHeight - ScreenUtil.dip2px(context, 1.5f)
                                , highColor2, lowColor2, Shader.TileMode.CLAMP);
                        // A new gradient is built per bar because its end points are that bar's
                        // own coordinates. It clamps outside them.
                        linePaint.setShader(linearGradient);

                        // The line stops 1.5dp inside each value, at the middle of each 3dp-tall
                        // marker, so its ends sit under the markers.
                        canvas.drawLine((i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgDBP()) * eachHeight + ScreenUtil.dip2px(context, 1.5f)
                                , (i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgSBP()) * eachHeight - ScreenUtil.dip2px(context, 1.5f), linePaint);

                        /**
                         * 画圆角1
                         */
                        RectF rectF = new RectF();
                        rectF.left = (i + 0.5f) * eachWidth - ScreenUtil.dip2px(context, 3);
                        // This marker hangs below its value, while the getAvgSBP marker sits above
                        // its own. When getAvgDBP is the smaller value, both markers point away
                        // from the bar.
                        rectF.top = topHeight + (max - hrsb.getAvgDBP()) * eachHeight;
                        rectF.right = (i + 0.5f) * eachWidth + ScreenUtil.dip2px(context, 3);
                        rectF.bottom = topHeight + (max - hrsb.getAvgDBP()) * eachHeight + ScreenUtil.dip2px(context, 3);
                        // A 1.3dp corner radius on a 6dp by 3dp rectangle gives a small pill
                        // shape.
                        canvas.drawRoundRect(rectF, ScreenUtil.dip2px(context, 1.3f), ScreenUtil.dip2px(context, 1.3f), pointPaint1);


                        /**
                         * 画圆角2
                         */
                        RectF rectF2 = new RectF();
                        rectF2.left = (i + 0.5f) * eachWidth - ScreenUtil.dip2px(context, 3);
                        rectF2.top = topHeight + (max - hrsb.getAvgSBP()) * eachHeight - ScreenUtil.dip2px(context, 3);
                        rectF2.right = (i + 0.5f) * eachWidth + ScreenUtil.dip2px(context, 3);
                        rectF2.bottom = topHeight + (max - hrsb.getAvgSBP()) * eachHeight;
                        canvas.drawRoundRect(rectF2, ScreenUtil.dip2px(context, 1.3f), ScreenUtil.dip2px(context, 1.3f), pointPaint2);
                    }
                }

            }else{
                //没超过24
                for (int i = 0; i < bpbs.size(); i++) {
                    // The per-entry drawing matches the branch above, applied to every entry of a
                    // list of 24 or fewer.
                    BpStatisticsBean hrsb = bpbs.get(i);
                    if(hrsb.getAvgDBP() > 0 && hrsb.getAvgSBP() > 0) {

                        /**
                         * 点1渐变和底部渐变的线
                         */
                        LinearGradient linearGradient = new LinearGradient((i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgDBP()) * eachHeight + ScreenUtil.dip2px(context, 1.5f), (i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgSBP()) * eachHeight - ScreenUtil.dip2px(context, 1.5f)
                                , highColor2, lowColor2, Shader.TileMode.CLAMP);
                        linePaint.setShader(linearGradient);
                        canvas.drawLine((i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgDBP()) * eachHeight + ScreenUtil.dip2px(context, 1.5f)
                                , (i + 0.5f) * eachWidth, topHeight + (max - hrsb.getAvgSBP()) * eachHeight - ScreenUtil.dip2px(context, 1.5f), linePaint);

                        /**
                         * 画圆角1
                         */
                        RectF rectF = new RectF();
                        rectF.left = (i + 0.5f) * eachWidth - ScreenUtil.dip2px(context, 3);
                        rectF.top = topHeight + (max - hrsb.getAvgDBP()) * eachHeight;
                        rectF.right = (i + 0.5f) * eachWidth + ScreenUtil.dip2px(context, 3);
                        rectF.bottom = topHeight + (max - hrsb.getAvgDBP()) * eachHeight + ScreenUtil.dip2px(context, 3);
                        canvas.drawRoundRect(rectF, ScreenUtil.dip2px(context, 1.3f), ScreenUtil.dip2px(context, 1.3f), pointPaint1);


                        /**
                         * 画圆角2
                         */
                        RectF rectF2 = new RectF();
                        rectF2.left = (i + 0.5f) * eachWidth - ScreenUtil.dip2px(context, 3);
                        rectF2.top = topHeight + (max - hrsb.getAvgSBP()) * eachHeight - ScreenUtil.dip2px(context, 3);
                        rectF2.right = (i + 0.5f) * eachWidth + ScreenUtil.dip2px(context, 3);
                        rectF2.bottom = topHeight + (max - hrsb.getAvgSBP()) * eachHeight;
                        canvas.drawRoundRect(rectF2, ScreenUtil.dip2px(context, 1.3f), ScreenUtil.dip2px(context, 1.3f), pointPaint2);
                    }
                }
            }

        }else{
            //没有数据，显示提示文字
            String text = context.getResources().getString(R.string.app_empty);
            // Centred horizontally by the measured text width, with the baseline 5dp below the
            // middle of the area above the bottom margin.
            canvas.drawText(text,width/2 - textPaint.measureText(text)/2,(height - bottomTextHeight)/2 + ScreenUtil.dip2px(context,5),textPaint);

        }

    }
}
