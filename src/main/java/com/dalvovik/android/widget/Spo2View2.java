/*
 * Draws a 24-column blood-oxygen chart with no hour labels and no top or bottom bands, so the plot
 * uses the view's full height. Data and colors arrive through setters that call invalidate.
 * onMeasure computes the column spacing and per-unit height, and onDraw passes each interval's
 * ends through getPoint to place a rounded vertical bar. A null or empty list draws a centered
 * placeholder string instead. The value scale gives 90 to 100 three times the height per percent
 * that 70 to 90 gets.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.Spo2IntervalBean;
import com.dalvovik.android.main.model.Spo2StatisticsBean;
import com.dalvovik.android.util.ScreenUtil;

import java.util.List;

public class Spo2View2 extends View {

    /**
     * Needed during drawing for dp conversions and the placeholder string resource.
     */
    private final Context context;

    private float width;
    private float height;
    private float topHeight;//上面space占的高度
    private float bottomTextHeight;//下面textheight占的高度
    private float eachWidth;//每个小时所占的宽度,用这个宽度算出圆点
    private float eachHeight;//每个百分比的高度
    /**
     * Left and right inset in px; columns 0 and 23 sit exactly on these insets.
     */
    private float touchPadding;

    /**
     * The radius is also the half-width of each bar, so the end circles line up with its sides.
     */
    private float radius;//画圆
    private Paint textPaint;
    private int textColor;
    private Paint spo2Paint;
    private int spo2Color;
    private Paint apneaPaint;
    private int apneaColor;
    private Paint emptyPaint;
    private int emptyColor;
    private int shadowColor1;
    private int shadowColor2;
    private Paint shadowPaint;

    /**
     * Index i is column i; only the first 24 entries are drawn.
     */
    private List<Spo2StatisticsBean> spo2s;

    public Spo2View2(Context context) {
        this(context, null);
    }

    public Spo2View2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Spo2View2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);

    }

    /**
     * The setters keep each color field and its paint in step, then invalidate so the change is
     * drawn.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
        emptyPaint.setColor(emptyColor);
        invalidate();
    }

    public void setSpo2Color(int spo2Color) {
        this.spo2Color = spo2Color;
        spo2Paint.setColor(spo2Color);
        invalidate();
    }

    public void setApneaColor(int apneaColor) {
        this.apneaColor = apneaColor;
        apneaPaint.setColor(apneaColor);
        invalidate();
    }

    /**
     * Only stored; onDraw builds a new gradient from both shadow colors on each pass.
     */
    public void setShadowColor1(int shadowColor1) {
        this.shadowColor1 = shadowColor1;
        invalidate();
    }

    public void setShadowColor2(int shadowColor2) {
        this.shadowColor2 = shadowColor2;
        invalidate();
    }

    public void setData(List<Spo2StatisticsBean> spo2s) {
        this.spo2s = spo2s;
        invalidate();
    }

    /**
     * Colors come from the Spo2TouchView styleable by fixed index, with app color resources as
     * defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Spo2TouchView);
        textColor = ta.getColor(10, getResources().getColor(R.color.nor_cl_spo2_text));
        emptyColor = ta.getColor(5, getResources().getColor(R.color.nor_cl_spo2_empty));
        spo2Color = ta.getColor(9, getResources().getColor(R.color.nor_cl_spo2_spo2));
        apneaColor = ta.getColor(0, getResources().getColor(R.color.nor_cl_spo2_apnea));
        shadowColor1 = ta.getColor(7, getResources().getColor(R.color.nor_cl_spo2_shadow1));
        shadowColor2 = ta.getColor(8, getResources().getColor(R.color.nor_cl_spo2_shadow2));
        ta.recycle();

        touchPadding = ScreenUtil.dip2px(context, 3);
        // Zero top and bottom bands leave no room for labels, so the plot band equals the full
        // height.
        topHeight = ScreenUtil.dip2px(context,0);//上面space
        bottomTextHeight = ScreenUtil.dip2px(context,0);
        radius = ScreenUtil.dip2px(context, 3.5f);

        // No color is set here; onDraw applies textColor on each pass.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));

        spo2Paint = new Paint();
        spo2Paint.setAntiAlias(true);
        spo2Paint.setStyle(Paint.Style.FILL);
        spo2Paint.setColor(spo2Color);
        spo2Paint.setStrokeWidth(ScreenUtil.dip2px(context, 2));

        apneaPaint = new Paint();
        apneaPaint.setAntiAlias(true);
        apneaPaint.setStyle(Paint.Style.FILL);
        apneaPaint.setColor(apneaColor);

        emptyPaint = new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setColor(emptyColor);
        emptyPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);
        // 23 gaps across the padded width place 24 columns; e.g. 236 px wide with 3 px padding
        // gives 10 px per column.
        eachWidth = (width - touchPadding * 2) / 23;
        // With both bands zero this is height / 50, e.g. 100 px tall gives 2 px per unit.
        eachHeight = (height - topHeight - bottomTextHeight)/50f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(textColor);

        Shader shader = new LinearGradient(0, topHeight, 0, height - bottomTextHeight, shadowColor1, shadowColor2,
                Shader.TileMode.CLAMP); // 一个材质,打造出一个线性梯度沿著一条线。
        shadowPaint.setShader(shader);

        if (spo2s != null && spo2s.size() > 0) {
            // Entries beyond 24 are ignored so indices stay within the columns.
            int size = spo2s.size() > 24 ? 24 : spo2s.size();
            for (int i = 0; i < size; i++) {
                Spo2StatisticsBean spo2StatisticsBean = spo2s.get(i);
                //血氧区间点
                List<Spo2IntervalBean> spo2IntervalBean = spo2StatisticsBean.getValues();
                if (spo2IntervalBean != null) {
                    for (Spo2IntervalBean spo2IntervalBean1 : spo2IntervalBean) {
                        int highValue = spo2IntervalBean1.getHighValue();
                        int lowValue = spo2IntervalBean1.getLowValue();
                        // Non-positive ends are skipped rather than drawn at the bottom clamp.
                        if (highValue > 0 && lowValue > 0) {
                            Point point = getPoint(highValue, i);
                            Point point1 = getPoint(lowValue, i);
                            // The high value gives the upper y and the low value the lower y; the
                            // rectangle is widened by radius and capped by two circles. E.g. 95
                            // and 80 at 2 px per unit give y from 30 to 80 px.
                            RectF rectf = new RectF(point.x - radius,point.y,point1.x + radius,point1.y);
                            canvas.drawRect(rectf, spo2Paint);
                            canvas.drawCircle(point.x, point.y, radius, spo2Paint);
                            canvas.drawCircle(point1.x, point1.y, radius, spo2Paint);
                        }
                    }
                }
            }
        } else {
            String empty = context.getResources().getString(R.string.app_empty);
            // Centered horizontally, with the baseline 7dp below the view's vertical middle
            // because both bands are zero.
            canvas.drawText(empty, (width / 2) - (emptyPaint.measureText(empty) / 2), (topHeight + ((height - topHeight - bottomTextHeight) / 2))+ScreenUtil.dip2px(context,7), emptyPaint);
        }
    }

    /**
     * x is the column position. y takes 3 units per percent from 100 down to 90 (0 to 30) and uses
     * 120 − value from 89 to 70 (31 to 50), so the two pieces meet at 90. Below 70 clamps to the
     * bottom edge, which equals height when the bands are zero, and above 100 clamps to the top.
     */
    private Point getPoint(float value, int index) {
        Point point = new Point();
        point.x = (int) (touchPadding + eachWidth * index);
        if (value < 70) {
            point.y = (int) (topHeight + eachHeight * 50);
        } else if (value > 100) {
            point.y = (int) topHeight;
        } else if (value >= 90) {
            point.y = (int) (topHeight + eachHeight * 3 * (100 - value));
        } else {
            point.y = (int) (topHeight + eachHeight * (120 - value));
        }
        return point;
    }

}
