/*
 * Plots one day of heart-rate averages as a smoothed curve with a gradient-filled shadow, over a
 * time axis of 144 ten-minute slots. Each entry's timestamp becomes a slot (hours * 6 + minutes /
 * 10, in the default time zone), and getPoint turns slot and value into pixels, pinning values to
 * min..max. Consecutive entries under six slots apart form one segment. A larger gap ends the
 * segment by filling its shadow, or drawing a dot for a one-slot segment, and starts a new one.
 * onSizeChanged sets both spacings, setHrbs updates the value spacing, and onDraw rebuilds
 * everything from the list on each pass.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.HrStatisticsBean;
import com.dalvovik.android.util.ScreenUtil;

import java.util.Date;
import java.util.List;

public class HeartRateView extends View{

    private int valueColor; //当前值的颜色

    private int textColor; //文字和默认值的颜色

    private Path bgPath; //背景色的路径，渐变的View

    private Paint textPaint; //文字画笔,所有文字都用这个画笔

    private Paint linePaint; //线的画笔

    private Paint shadowPaint; //阴影画笔

    private float topHeight; //上边空出的高度

    private float bottomTextHeight; //下方文字能占用的高度

    private float width; //控件的宽度

    private float height; //控件的高度

    private float eachWidth; //每隔10分钟的距离

    private float eachHeight; //每一个数的距离

    private List<HrStatisticsBean> hrbs; //当前数据的集合

    /**
     * setHrbs replaces both bounds as given, and getPoint clamps values to this range.
     */
    private float max = 160; //设置的最大值

    private float min = 40; //设置的最小值

    private final Context context;

    /**
     * Insets slot 0 and slot 143 from the left and right edges.
     */
    private float touchPadding; //整体的padding

    public HeartRateView(Context context) {
        super(context);
        this.context = context;
        init(context,null);
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    public HeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context,attrs);
    }

    /**
     * 设置图表里面文字的颜色
     * @param textColor
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
        // textPaint draws the hour labels, both axis dots and the empty-state text.
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * 设置心率的数据
     * @param hrbs
     */
    public void setHrbs(List<HrStatisticsBean> hrbs,int max, int min) {
        this.hrbs = hrbs;
        // max and min are taken as given, with no floor or ceiling.
        this.max = max;
        this.min = min;

        // Before layout, height is 0 and onSizeChanged sets the spacing later. For example, a
        // usable height of 240 over 160..40 gives 2 px per unit.
        if(height > 0){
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
        // Only indices 2 and 1 are read, and unset attributes fall back to the color resources.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.HeartRateView);
        valueColor = a.getColor(2,getResources().getColor(R.color.cl_hr_value));
        textColor = a.getColor(1,getResources().getColor(R.color.cl_hr_text));
        a.recycle();



        //文本预留的高
        touchPadding = ScreenUtil.dip2px(context,1.5f);
        // topHeight of 5dp and bottomTextHeight of 20dp leave room above the curve and for the
        // hour labels below.
        topHeight = ScreenUtil.dip2px(context,5);
        bottomTextHeight = ScreenUtil.dip2px(context,20);
        //绘制文字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(ScreenUtil.sp2px(context,10.6f));


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Rounds any remaining sharp joins of the stroked path with a 20px radius.
        linePaint.setPathEffect(new CornerPathEffect(20));
        linePaint.setColor(valueColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtil.dip2px(context,2));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        // 画阴影的画笔
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Its shader is replaced on every onDraw.
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
        测量控件的宽度和高度
         */
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // super.onMeasure is not called, and the spec sizes are used as is, so an AT_MOST spec
        // fills all the space offered.
        setMeasuredDimension((int)width, (int)height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 144 slots have 143 gaps, so dividing the inner width by 143 puts slot 0 at touchPadding
        // and slot 143 at width - touchPadding. For example, an inner width of 715 gives 5 px per
        // slot.
        super.onSizeChanged(w, h, oldw, oldh);
        /*
        每隔10分钟的宽度
         */
        eachWidth = (w - touchPadding * 2)/ (24 * 6  -1);
        /*
        高度不能全部占满，需要减去底部和头部的高度
         */
        eachHeight = (h - topHeight - bottomTextHeight)/(max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 绘制下方的文字和文字下面的小点点
         */
        for (int i = 0; i < 24; i++) {
            //draw the bottom text
            if(i == 0){
                //画点点
                canvas.drawCircle(touchPadding + ScreenUtil.dip2px(context, 1.5f), height - bottomTextHeight / 2 + ScreenUtil.dip2px(context, 4), ScreenUtil.dip2px(context, 1.5f),textPaint);
            }else if(i == 23){
                //画点点
                canvas.drawCircle(width - touchPadding - ScreenUtil.dip2px(context, 1.5f), height - bottomTextHeight / 2 + ScreenUtil.dip2px(context, 4), ScreenUtil.dip2px(context, 1.5f),textPaint);
            }else{
                // Labels appear only at hours 4, 8, 12, 16 and 20. Hours 0 and 23 get edge dots,
                // and the remaining hours get nothing.
                if(i % 4 == 0){
                    String text = null;
                    if(i < 10){
                        text = "0"+i+":00";
                    }else{
                        text = i+":00";
                    }
                    // Hour i sits at slot i * 6, and the label is centred on that slot, e.g. 08:00
                    // at slot 48.
                    canvas.drawText(text,i * eachWidth * 6 + touchPadding - textPaint.measureText(text)/2,height - bottomTextHeight / 2 + ScreenUtil.dip2px(context,8),textPaint);
                }
            }
        }

        /**
         * 阴影渐变色
         */
        LinearGradient mLinearGradient = new LinearGradient(0, topHeight, 0, height - bottomTextHeight
                , Color.parseColor("#80f03f3e"),Color.parseColor("#0df03f3e"), Shader.TileMode.CLAMP);
        // The vertical gradient runs from topHeight to the axis line and clamps, so every shadow
        // shares one gradient regardless of its own height.
        shadowPaint.setShader(mLinearGradient);

        /**
         * 画当前的数据
         */

        if(hrbs != null && hrbs.size() > 0){
            //数据不为空

            //最多展示144个数据，每10分钟一个
            int  countHrb = 24 * 6;

            //数据比预设的少时，只展示已有的数据
            if(hrbs.size() <= countHrb){
                // Only the first 144 entries are used, and a shorter list is used whole.
                countHrb = hrbs.size();
            }


            // path gathers every segment, each begun with moveTo, and is stroked once after the
            // loop. bgPath is rebuilt per segment and filled as each segment ends.
            Path path = new Path();

            int tmpStart = -1; //当前点的位置
            int tmpAddStart =  -1; //分块的起始位
            int preTmpStart = -1; //分块起始数据的下标
            boolean isStart = true; //第一条线的头
            float p1x = Float.NaN,p1y = Float.NaN; //前一个点
            float p2x = Float.NaN,p2y = Float.NaN; //前两个点

            for (int i = 0; i < countHrb; i++) {
                HrStatisticsBean hrbTmp = hrbs.get(i);

                Date date = new Date();
                date.setTime(hrbTmp.getTime());
                // For example, 13:47 gives 13 * 6 + 4 = 82, and entries in the same ten minutes
                // share a slot.
                int locationTmp = date.getHours() * 6 + (date.getMinutes() / 10);
                Point point = getPoint(hrbTmp.getAvgHr(),locationTmp);
                tmpStart = locationTmp;
                float px = point.x,py = point.y;

                // The first entry of a segment records its slot and list index, which are used
                // later to close the shadow back up to that point.
                if(tmpAddStart == -1){
                    tmpAddStart = locationTmp;
                    preTmpStart = i;
                }

                // p1 and p2 are NaN only at the first entry and after a segment break. They start
                // from the current point then, so no entry across the gap is used.
                if(Float.isNaN(p1x)){
                    p1x = px;
                    p1y = py;
                }
                float pointx = p1x;

                if(Float.isNaN(p2x)){
                    p2x = pointx;
                    p2y = p1y;
                }

                int nextLocationTmp;
                float pXNext,pYNext;
                // The last entry uses itself as next, so its gap is 0 and it never ends a segment
                // inside the loop.
                if(i < countHrb - 1){
                    HrStatisticsBean hrbTmpNext = hrbs.get(i + 1);
                    Date dateNext = new Date();
                    dateNext.setTime(hrbTmpNext.getTime());
                    nextLocationTmp = dateNext.getHours() * 6 + (dateNext.getMinutes() / 10);
                    Point pointNext = getPoint(hrbTmpNext.getAvgHr(),nextLocationTmp);
                    pXNext = pointNext.x;
                    pYNext = pointNext.y;
                }else{
                    nextLocationTmp = locationTmp;
                    pXNext = px;
                    pYNext = py;
                }

                // A segment's first point only moves both paths. Like every bgPath point, it is
                // offset 1dp down, so the shadow's top edge runs 1dp below the curve.
                if(isStart){
                    bgPath = new Path();
                    path.moveTo(px,py);
                    //背景的之路
                    float bgPointy =  py + ScreenUtil.dip2px(context,1);
                    bgPath.moveTo(px,bgPointy);
                } else {
                    //贝塞尔曲线
                    float x_mid = px - p2x;
                    float y_mid = py - p2y;
                    float x_mid2 = pXNext - pointx;
                    float y_mid2 = pYNext - p1y;

                    // Each control point is offset by 20% of the step from two points back to the
                    // current point (and from the previous point to the next), with steps capped
                    // at 2 slots and 5 value units. Value steps are capped in both directions.
                    if(x_mid > 2 * eachWidth){
                        x_mid = 2 * eachWidth;
                    }
                    if(x_mid2 > 2 * eachWidth){
                        x_mid2 = 2 * eachWidth;
                    }

                    if(y_mid > 5 * eachHeight){
                        y_mid = 5 * eachHeight;
                    }else if(y_mid < -5 * eachHeight){
                        y_mid = -5 * eachHeight;
                    }

                    if(y_mid2 > 5 * eachHeight){
                        y_mid2 = 5 * eachHeight;
                    }else if(y_mid2 < -5 * eachHeight){
                        y_mid2 = -5 * eachHeight;
                    }

                    // Example with eachWidth 10 and eachHeight 2: p2 (0,100), previous (10,110),
                    // current (20,90) and next (30,95) give x_mid 20, y_mid -10, x_mid2 20, and
                    // y_mid2 -15 capped to -10. So c1 = (14,108) and c2 = (16,92).
                    float c1x = pointx + x_mid * 0.2f; // 控制点1
                    float c1y = p1y + y_mid * 0.2f;
                    float c2x = px - x_mid2 * 0.2f; // 控制点2
                    float c2y = py - y_mid2 * 0.2f;
                    path.cubicTo(c1x,c1y,c2x,c2y,px,py);

                    //背景曲线
                    float bgp1y =  c1y + ScreenUtil.dip2px(context,1);
                    float bgp2y =  c2y + ScreenUtil.dip2px(context,1);
                    float bgPy =  py + ScreenUtil.dip2px(context,1);

                    // The shadow edge reuses the same control points shifted 1dp down, so it
                    // tracks the curve.
                    bgPath.cubicTo(c1x,bgp1y,c2x,bgp2y,px,bgPy);

                }
                // For example, 10:50 to 11:50 is slot 65 to 71 and breaks, while 10:50 to 11:40 is
                // 65 to 70 and joins. A later entry with an earlier slot gives a negative gap and
                // stays in the segment.
                if(nextLocationTmp - locationTmp >= 6){
                    //与下一个点相隔一小时以上，当前分块结束
                    if(tmpAddStart != -1 && tmpStart != -1 && preTmpStart != -1){

                        // Equal first and last slots mean a one-slot segment with no area, so a
                        // small circle in the line paint marks it instead of a shadow.
                        if(tmpAddStart  == tmpStart){
                            Point pointC = getPoint(hrbs.get(preTmpStart).getAvgHr(), tmpAddStart);
                            canvas.drawCircle(pointC.x,pointC.y, ScreenUtil.dip2px(context,1),linePaint);
                        }else{
                            // The shadow is closed by dropping to the axis at the segment's last
                            // slot, running back to its first slot, and rising to the first
                            // point's value, 1dp down.
                            bgPath.lineTo(touchPadding + (tmpStart * eachWidth), height - bottomTextHeight);
                            bgPath.lineTo(touchPadding + (tmpAddStart * eachWidth), height - bottomTextHeight);
                            bgPath.lineTo(touchPadding + (tmpAddStart * eachWidth), topHeight + (max - hrbs.get(preTmpStart).getAvgHr()) * eachHeight + ScreenUtil.dip2px(context,1));
                            bgPath.close();
                            canvas.drawPath(bgPath, shadowPaint);
                        }
                    }
                    // Resetting these and the history points to NaN makes the next entry open a
                    // fresh segment with moveTo.
                    tmpAddStart = tmpStart = preTmpStart = -1;
                    p1x = p1y = p2x = p2y = Float.NaN;
                    isStart = true;
                }else{
                    // Shifts the history: the old previous point becomes two-back, and the current
                    // point becomes previous.
                    p2x = pointx;
                    p2y = p1y;
                    p1x = px;
                    p1y = py;
                    isStart = false;
                }
            }
            //判断最后一个路径是否结束了
            if(!isStart){
                // Closes the last segment's shadow.
                if(tmpAddStart != -1 && tmpStart != -1 && preTmpStart != -1){

                    // Because the last entry never breaks, this block runs for every non-empty
                    // list and closes the final segment the same way the in-loop break does.
                    if(tmpAddStart  == tmpStart){
                        Point pointC = getPoint(hrbs.get(preTmpStart).getAvgHr(), tmpAddStart);
                        canvas.drawCircle(pointC.x,pointC.y, ScreenUtil.dip2px(context,1),linePaint);
                    }else{
                        bgPath.lineTo(touchPadding + (tmpStart * eachWidth), height - bottomTextHeight);
                        bgPath.lineTo(touchPadding + (tmpAddStart * eachWidth), height - bottomTextHeight);
                        bgPath.lineTo(touchPadding + (tmpAddStart * eachWidth), topHeight + (max - hrbs.get(preTmpStart).getAvgHr()) * eachHeight + ScreenUtil.dip2px(context,1));
                        bgPath.close();
                        canvas.drawPath(bgPath, shadowPaint);
                    }
                }
                // The whole curve is stroked last, so it lies on top of every shadow and dot.
                canvas.drawPath(path, linePaint);
            }

        }else{
            //自定义提示文字
            String text = context.getResources().getString(R.string.app_empty);
            // A null or empty list shows the app_empty text.
            canvas.drawText(text,width/2 - textPaint.measureText(text)/2,(height - bottomTextHeight)/2 + ScreenUtil.dip2px(context,5),textPaint);
        }

    }

    /**
     * x comes from the slot. y is clamped: values below min pin to the plot bottom, which equals
     * height - bottomTextHeight, and values above max pin to topHeight. Both are truncated to int.
     * For example, max 160, eachHeight 2, topHeight 10 and hr 100 give y = 10 + 60 * 2 = 130.
     */
    private Point getPoint(int hrInt, int location) {
        Point pointTmp = new Point();
        pointTmp.x = (int)(touchPadding + location * eachWidth);

        if(hrInt < min){
            pointTmp.y = (int)(topHeight + (max - min) * eachHeight);
        }else if(hrInt > max){
            pointTmp.y = (int)(topHeight);
        }else{
            pointTmp.y = (int)(topHeight + (max - hrInt) * eachHeight);
        }
        return pointTmp;
    }
}
