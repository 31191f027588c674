/*
 * Draws a line chart of integer values: a value axis labelled with max, half of max and 0, two
 * horizontal rules, a smoothed curve through the points and a gradient fill under it. setData
 * stores the values and the top of the scale and asks for a new measure. onMeasure turns the view
 * size, max and the gap count into pixels per value unit and per index step, and onDraw maps each
 * value through getPoint using those sizes. After drawing any data, onDraw passes buoysIndex to
 * the TouchListener if one is set, and release removes a pending MyRunnable post and drops the
 * listener.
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
import com.dalvovik.android.util.ScreenUtil;

import java.lang.ref.WeakReference;

public class SportRateView extends View
{
    private final String tag = "SportRateView";

    private int max = 120;
    private final int min = 0;
    /**
     * Index handed to the TouchListener on each draw with data; -1 means no point is marked, and
     * dismissBuoys resets it to -1.
     */
    private int buoysIndex = -1;
    private boolean touchFlag;
    private boolean flag;
    private MyRunnable runnable;

    private Paint textPaint;
    private Paint linePaint;
    private Paint valuePaint;
    private Paint bgPaint;

    private float width;
    private float height;

    private float leftWidth;

    private int[] datas;
    private int textColor;
    private int lineColor;
    private int bottomColor;
    private int size = 20;

    private final Context context;
    private TouchListener listener;

    public SportRateView(Context context)
    {
        super(context);
        this.context = context;
        init(context, null);
    }

    public SportRateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public SportRateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setLineColor(int lineColor)
    {
        this.lineColor = lineColor;
        linePaint.setColor(lineColor);
        invalidate();
    }

    public void setBottomColor(int bottomColor)
    {
        this.bottomColor = bottomColor;
        invalidate();
    }

    public void setData(int[] datas, int max)
    {
        this.datas = datas;
        // size is the number of gaps between points, so with 21 values the last point lands on the
        // right edge; 20 is used when there are no values, and 1 for a single value.
        this.size = (datas != null && datas.length > 0) ? Math.max(datas.length - 1, 1) : 20;
        this.max = max;
        // The item sizes are worked out in onMeasure from size and max, so a new measure is asked
        // for as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Removes a pending MyRunnable post and drops the listener; the data and paints are kept.
     */
    public void release()
    {
        if (null != runnable)
            removeCallbacks(runnable);
        listener = null;
    }

    //设置浮标消失
    private void dismissBuoys()
    {
        // The marker is cleared only when no touch is flagged, and touchFlag is cleared either
        // way, so a flagged touch keeps the marker through one more call.
        if ((!touchFlag) && (buoysIndex != -1))
        {
            buoysIndex = -1;
            invalidate();
        }
        touchFlag = false;
    }
    public void setListener(TouchListener listener)
    {
        this.listener = listener;
    }

    private void init(Context context, AttributeSet attrs)
    {

        //自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SportRateView);
        // Styled attributes are read by their index in the SportRateView styleable: 2 for the text
        // color, 1 for the line color and 0 for the fill's bottom color, each falling back to a
        // color resource.
        textColor = ta.getColor(2, getResources().getColor
                (R.color.cl_hr_text));
        lineColor = ta.getColor(1, getResources().getColor
                (R.color.cl_hr_text));
        bottomColor = ta.getColor(0, getResources().getColor
                (R.color.cl_bg));
        ta.recycle();

        leftWidth = ScreenUtil.dip2px(context, 35);
        touchPadding = ScreenUtil.dip2px(context, 5);
        bottomHeight = ScreenUtil.dip2px(context, 25);
        topHeight = ScreenUtil.dip2px(context, 10);

        //文字绘笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));
        textPaint.setColor(textColor);

        //线绘笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(ScreenUtil.dip2px(context,0.7f));

        //折线图绘笔
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setPathEffect(new CornerPathEffect(20));
        valuePaint.setStrokeWidth(ScreenUtil.dip2px(context,2));
        valuePaint.setColor(Color.parseColor("#fe5351"));
        valuePaint.setStyle(Paint.Style.STROKE);

        //背景填充
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        runnable = new MyRunnable(this);
    }

    private static class MyRunnable implements Runnable
    {
        /**
         * A weak reference, so a queued run does not keep the view reachable; once the view has
         * been collected, run does nothing.
         */
        private final WeakReference<SportRateView> reference;

        MyRunnable(SportRateView view)
        {
            reference = new WeakReference<>(view);
        }

        @Override
        public void run()
        {
            final SportRateView view = reference.get();
            if (null != view)
                view.checkMove();
        }
    }

    private void checkMove()
    {
        if (touchFlag)
        {
            flag = true;
            invalidate();
        }
    }

    private Point getPoint(int value, int index)
    {
        Point point = new Point();
        // Index sets x from the plot's left edge. With leftWidth 70, touchPadding 10 and itemWidth
        // 25.5 (21 values on a 600-pixel width), index 20 gives 70 + 10 + 510 = 590, which is
        // width minus touchPadding.
        point.x = (int) (leftWidth + touchPadding + index * itemWidth);
        // Larger values give smaller y because canvas y grows downward: with topHeight 20 and
        // itemHeigh 2.75, value 60 under max 120 gives 20 + 60 × 2.75 = 185.
        point.y = (int) (topHeight + ((max - value) * itemHeigh));
        return point;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);

        // Pixels per value unit. With height 400, topHeight 20, bottomHeight 50 and a 0..120
        // scale, (400 − 20 − 50) / 120 = 2.75; the division is done in float because height is a
        // float.
        itemHeigh = (height - topHeight - bottomHeight) / (max - min);
        // Pixels per index step; touchPadding is taken off both sides, so the first and last
        // points sit touchPadding inside the plot edges.
        itemWidth = (width - leftWidth - touchPadding * 2) / size;
    }

    private float touchPadding;
    private float topHeight;
    private float bottomHeight;
    private float itemHeigh;
    private float itemWidth;//项宽度

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The labels are right-aligned 10 dp left of the plot. drawText takes a baseline, so the
        // max label sits just above the top rule. The middle label uses integer division, so max
        // 121 prints 60 but is placed 60.5 units down.
        super.onDraw(canvas);

        //画左边最大的数字
        canvas.drawText("" + max, leftWidth - textPaint.measureText("" + max) - ScreenUtil.dip2px
                (context, 10), topHeight, textPaint);
        //画上方文字下方的线
        canvas.drawLine(leftWidth+touchPadding, topHeight, width-touchPadding, topHeight, linePaint);
        //画左边1/ 2
        canvas.drawText("" + (max - min) / 2, leftWidth - textPaint.measureText("" + (max - min) /
                2) - ScreenUtil.dip2px(context, 10), topHeight + itemHeigh * ((max - min) / 2f),
                textPaint);
        //画下面的线
        canvas.drawLine(leftWidth + touchPadding, height - bottomHeight, width - touchPadding,
                height - bottomHeight, linePaint);
        //画0
        canvas.drawText("0", leftWidth - textPaint.measureText("0") - ScreenUtil.dip2px(context, 10),
                height - ScreenUtil.dip2px(context, 2), textPaint);

        if (null != datas && datas.length > 0)
        {
            //画右下角的数字
            canvas.drawText("" + datas.length, width - touchPadding - textPaint.measureText("" +
                    datas.length), height - ScreenUtil.dip2px(context, 2), textPaint);

            // Previous and second-previous points of the curve, with NaN meaning unset. They are
            // NaN only before the first pass, which seeds both with the first point.
            float preX = Float.NaN;
            float preY = Float.NaN;
            float pre2X = Float.NaN;
            float pre2Y = Float.NaN;

            Path path = new Path();
            Path p = new Path();

            for (int i = 0; i < datas.length; i++)
            {
                Point point = getPoint(datas[i], i);
                int x = point.x;
                int y = point.y;

                if (Float.isNaN(preX))
                {
                    if (i > 0)
                    {
                        Point point1 = getPoint(datas[i - 1], i - 1);
                        preX = point1.x;
                        preY = point1.y;
                    } else
                    {
                        preX = x;
                        preY = y;
                    }
                }

                if (Float.isNaN(pre2X))
                {
                    if (i > 1)
                    {
                        Point point1 = getPoint(datas[i - 2], i - 2);
                        pre2X = point1.x;
                        pre2Y = point1.y;
                    } else
                    {
                        pre2X = preX;
                        pre2Y = preY;
                    }
                }

                int nextX;
                int nextY;
                // The last point has no successor, so it serves as its own next point and its
                // closing tangent depends only on the previous point.
                if (i < datas.length - 1)
                {
                    Point point1 = getPoint(datas[i + 1], i + 1);
                    nextX = point1.x;
                    nextY = point1.y;
                } else
                {
                    nextX = x;
                    nextY = y;
                }

                // The first point only starts both paths, and each later point adds a cubic
                // segment from the previous one. path becomes the stroked curve and p the outline
                // of the fill.
                if (0 == i)
                {
                    path.moveTo(x, y);
                    p.moveTo(x, y);
                } else
                {
                    float xdiff1 = x - pre2X;
                    float ydiff1 = y - pre2Y;
                    float xdiff2 = nextX - preX;
                    float ydiff2 = nextY - preY;

                    // Only positive differences are capped: x at twice itemWidth and y at 5% of
                    // max in pixels, which is 6 units or 16.5 pixels with max 120 and itemHeigh
                    // 2.75. Negative y differences, where the curve rises, are left as they are.
                    if (xdiff1 > itemWidth * 2)
                    {
                        xdiff1 = itemWidth * 2;
                    }

                    if (xdiff2 > itemWidth * 2)
                    {
                        xdiff2 = itemWidth * 2;
                    }

                    if (ydiff1 > max * 0.05f * itemHeigh)
                    {
                        ydiff1 = max * 0.05f * itemHeigh;
                    }

                    if (ydiff2 > max * 0.05f * itemHeigh)
                    {
                        ydiff2 = max * 0.05f * itemHeigh;
                    }

                    // Each control point lies a fifth of its tangent away from a segment end. For
                    // evenly spaced points xdiff is 2 × itemWidth, so each control point sits 0.4
                    // × itemWidth in from its end.
                    float x21 = preX + xdiff1 * 0.2f;
                    float y21 = preY + ydiff1 * 0.2f;
                    float x13 = x - xdiff2 * 0.2f;
                    float y13 = y - ydiff2 * 0.2f;

                    path.cubicTo(x21, y21, x13, y13, x, y);
                    p.cubicTo(x21, y21, x13, y13, x, y);
                }

                pre2X = preX;
                pre2Y = preY;
                preX = x;
                preY = y;

            }

            // The fill outline drops from the last point to the bottom rule, runs left to the
            // first point's x and climbs to 1 dp above the first point; a FILL paint closes the
            // shape.
            p.lineTo(leftWidth + touchPadding + (datas.length - 1) * itemWidth, height -
                    bottomHeight);
            p.lineTo(leftWidth + touchPadding, height - bottomHeight);
            p.lineTo(leftWidth + touchPadding, topHeight + (max - datas[0]) * itemHeigh -
                    ScreenUtil.dip2px(context, 1));

            // The fill fades from the semi-transparent curve color at the top rule to bottomColor
            // at the bottom rule, and CLAMP keeps those end colors outside that band.
            Shader shader = new LinearGradient(0, topHeight, 0, height - bottomHeight, Color
                    .parseColor("#80fe5351"), bottomColor, Shader.TileMode.CLAMP);
            bgPaint.setShader(shader);

            // The fill is drawn first so the curve stays on top of it.
            canvas.drawPath(p, bgPaint);
            canvas.drawPath(path, valuePaint);

            if (listener != null)
                listener.onTouch(buoysIndex);
        }
    }

    public interface TouchListener
    {
        void onTouch(int index);
    }

}
