/*
 * Draws a day of heart-rate averages as a smoothed line over 144 ten-minute slots, with a gradient
 * fill under each run of readings. setHrbs stores the list and value range, onSizeChanged turns
 * that range and the view size into pixels per slot and per unit, and onDraw walks the list once,
 * placing each item with getPoint. Items an hour or more apart split the line into sections, each
 * closed with its own fill or, for a single slot, a dot. A null or empty list draws a centred
 * empty-state text instead.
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

public class HeartRateView2 extends View {
    private float bottomTextHeight;
    private float topHeight;
    private int textColor;
    private int valueColor;
    /**
     * Default vertical range until setHrbs replaces it; getPoint pins values outside it to the top
     * or bottom edge.
     */
    private float max = 160F;
    private float min = 40F;
    private Paint linePaint;
    private Paint textPaint;
    private Paint shadowPaint;

    private float width;
    private float height;
    private float eachWidth;
    private float eachHeight;

    private List<HrStatisticsBean> hrbs;
    private final Context context;

    /**
     * Horizontal inset on both sides: slot 0 sits at touchPadding and slot 143 at the width minus
     * touchPadding.
     */
    private float touchPadding;

    /**
     * Fill outline of the section being drawn; replaced at each section start and only used inside
     * onDraw.
     */
    private Path bgPath;

    public HeartRateView2(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public HeartRateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public HeartRateView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * The scale is recomputed here only once the view has been measured; before that onSizeChanged
     * derives it from these values. Example: height 240, max 160 and min 40 give 2px per unit.
     */
    public void setHrbs(List<HrStatisticsBean> hrbs, int max, int min) {
        this.hrbs = hrbs;
        this.max = max;
        this.min = min;
        if (height > 0) {
            eachHeight = (height - topHeight - bottomTextHeight) / (this.max - this.min);
        }

        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        // Colours are read by styleable index 2 and 1, falling back to resource colours when the
        // attribute is unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeartRateView);
        valueColor = array.getColor(2, getResources().getColor(R.color.cl_hr_value));
        textColor = array.getColor(1, getResources().getColor(R.color.cl_hr_text));
        array.recycle();

        touchPadding = ScreenUtil.dip2px(context, 1.5f);

        // Both margins are zero, so the plot spans the full height; the formulas still subtract
        // them, so changing them here shifts the plot.
        topHeight = ScreenUtil.dip2px(context, 0f);
        bottomTextHeight = ScreenUtil.dip2px(context, 0);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(ScreenUtil.sp2px(context, 10.6f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setPathEffect(new CornerPathEffect(20));
        linePaint.setColor(valueColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtil.dip2px(context, 2f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content gets the full size the parent
        // offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // one slot per 10 minutes of a day
        eachWidth = (w - touchPadding * 2) / (24f * 6 - 1);
        // 144 slots leave 143 gaps, so the last slot lands exactly on the right inset; e.g. w =
        // 720 and padding 3 give 714 / 143 ≈ 4.99px per slot. The height scale maps max to
        // topHeight and min to the bottom of the plot.
        eachHeight = (h - topHeight - bottomTextHeight) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Shader shader = new LinearGradient(0, topHeight, 0, height - bottomTextHeight,
                Color.parseColor("#80f03f3e"), Color.parseColor("#0df03f3e"), Shader.TileMode.CLAMP);
        shadowPaint.setShader(shader);

        if (hrbs != null && !hrbs.isEmpty()) {
            int size = hrbs.size();
            // Only the first 144 items by list position are drawn; later ones are ignored whatever
            // their times.
            if (size > 24 * 6) {
                size = 24 * 6;
            } else {
                size = hrbs.size();
            }

            Path path = new Path();
            float pre2X = Float.NaN;
            float pre2Y = Float.NaN;
            float preX = Float.NaN;
            float preY = Float.NaN;
            int start = -1, end = -1;
            int startNum = -1;

            boolean newSection = true;

            for (int i = 0; i < size; i++) {
                HrStatisticsBean bean = hrbs.get(i);
                Date date = new Date();
                date.setTime(bean.getTime());
                // Slot index from local clock time: hours times six plus completed ten-minute
                // blocks, so 13:47 gives 78 + 4 = 82. The gap test below compares neighbours, so
                // list order matters.
                end = date.getHours() * 6 + date.getMinutes() / 10;

                Point point = getPoint(bean.getAvgHr(), end);

                float x = point.x;
                float y = point.y;

                // Records the section's first slot and list index, used when its fill is closed.
                if (start == -1) {
                    start = end;
                    startNum = i;
                }

                // These are NaN only at a section's first point, so a section starts from its own
                // first point and no neighbour across a gap is used.
                if (Float.isNaN(preX)) {
                    preX = x;
                    preY = y;
                }

                if (Float.isNaN(pre2X)) {
                    pre2X = preX;
                    pre2Y = preY;
                }

                float nextX;
                float nextY;
                int next;

                // Looks one item ahead for both the gap test and the far neighbour of the second
                // control point; the last item uses itself, giving a gap of zero.
                if (i < size - 1) {
                    HrStatisticsBean nextBean = hrbs.get(i + 1);
                    Date nextDate = new Date();
                    nextDate.setTime(nextBean.getTime());
                    next = nextDate.getHours() * 6 + nextDate.getMinutes() / 10;

                    Point nextP = getPoint(nextBean.getAvgHr(), next);
                    nextX = nextP.x;
                    nextY = nextP.y;
                } else {
                    nextX = x;
                    nextY = y;
                    next = end;
                }

                // A section's first point only moves the pens; the fill outline starts 1dp lower
                // so the fill sits under the stroke.
                if (newSection) {
                    bgPath = new Path();
                    path.moveTo(x, y);
                    bgPath.moveTo(x, y + ScreenUtil.dip2px(context, 1));
                } else {
                    float secX = pre2X;
                    float secY = pre2Y;
                    float threeX = preX;
                    float threeY = preY;
                    float fourX = x;
                    float fourY = y;
                    float fiveX = nextX;
                    float fiveY = nextY;

                    // smoothing tangents, clamped so steep jumps don't overshoot
                    float pre2PreX = fourX - secX;
                    float pre2PreY = fourY - secY;
                    float preNextX = fiveX - threeX;
                    float preNextY = fiveY - threeY;

                    // X differences are capped above. Y differences are capped in both
                    // directions, so a rising rate is limited too.
                    if (pre2PreX > eachWidth * 2) {
                        pre2PreX = eachWidth * 2;
                    }

                    if (preNextX > eachWidth * 2) {
                        preNextX = eachWidth * 2;
                    }

                    if (pre2PreY > eachHeight * 5) {
                        pre2PreY = eachHeight * 5;
                    } else if (pre2PreY < -eachHeight * 5) {
                        pre2PreY = -eachHeight * 5;
                    }

                    if (preNextY > eachHeight * 5) {
                        preNextY = eachHeight * 5;
                    } else if (preNextY < -eachHeight * 5) {
                        preNextY = -eachHeight * 5;
                    }

                    // Control points sit a fifth of the clamped tangent from each end. Example:
                    // evenly spaced slots 5px apart give a 10px tangent, exactly the cap, so c1 is
                    // 2px right of the previous point and c2 2px left of the current one.
                    float c1x = threeX + pre2PreX * 0.2f;
                    float c1y = threeY + pre2PreY * 0.2f;

                    float c2x = fourX - preNextX * 0.2f;
                    float c2y = fourY - preNextY * 0.2f;
                    path.cubicTo(c1x, c1y, c2x, c2y, fourX, fourY);
                    bgPath.cubicTo(c1x, c1y + ScreenUtil.dip2px(context, 1), c2x, c2y + ScreenUtil.dip2px(context, 1), fourX, fourY + ScreenUtil.dip2px(context, 1));
                }

                // A gap of six or more slots, an hour or more, ends the section. A later item in
                // the same or an earlier slot gives a zero or negative gap and keeps the section
                // going.
                if (next - end >= 6) {
                    if (start != -1 && end != -1 && startNum != -1) {
                        // A section confined to one slot has no area, so it gets a 1dp stroked
                        // circle instead of a fill.
                        if (start == end) {
                            Point p = getPoint(hrbs.get(startNum).getAvgHr(), start);
                            canvas.drawCircle(p.x, p.y, ScreenUtil.dip2px(context, 1), linePaint);
                        } else {
                            // Closes the fill down to the bottom edge under the last point, back
                            // along the bottom to the first slot, then up to just below the first
                            // point.
                            bgPath.lineTo(touchPadding + end * eachWidth, height - bottomTextHeight);
                            bgPath.lineTo(touchPadding + start * eachWidth, height - bottomTextHeight);
                            bgPath.lineTo(touchPadding + start * eachWidth, topHeight + (max - hrbs.get(startNum).getAvgHr()) * eachHeight + ScreenUtil.dip2px(context, 1));
                            bgPath.close();
                            canvas.drawPath(bgPath, shadowPaint);
                        }
                    }

                    // Resets all section state so the next item opens a fresh section.
                    newSection = true;
                    start = -1;
                    end = -1;
                    startNum = -1;
                    preX = Float.NaN;
                    preY = Float.NaN;
                    pre2X = Float.NaN;
                    pre2Y = Float.NaN;
                    continue;
                }

                newSection = false;
                pre2X = preX;
                pre2Y = preY;
                preX = x;
                preY = y;
            }

            // The last item never triggers a break, so a non-empty list always leaves a section
            // open here.
            if (!newSection) {
                if (start != -1 && end != -1 && startNum != -1) {
                    if (start == end) {
                        Point p = getPoint(hrbs.get(startNum).getAvgHr(), start);
                        canvas.drawCircle(p.x, p.y, ScreenUtil.dip2px(context, 1), linePaint);
                    } else {
                        bgPath.lineTo(touchPadding + end * eachWidth, height - bottomTextHeight);
                        bgPath.lineTo(touchPadding + start * eachWidth, height - bottomTextHeight);
                        bgPath.lineTo(touchPadding + start * eachWidth, topHeight + (max - hrbs.get(startNum).getAvgHr()) * eachHeight + ScreenUtil.dip2px(context, 1));
                        bgPath.close();
                        canvas.drawPath(bgPath, shadowPaint);
                    }
                }

                // The line path holds every section, each begun with its own moveTo, so one call
                // strokes them all, on top of every fill drawn earlier.
                canvas.drawPath(path, linePaint);
            }
        } else {
            // A null or empty list shows the empty text. The 5dp offset lowers it toward the
            // vertical centre.
            String content = context.getResources().getString(R.string.app_empty);
            // Centres the text horizontally by subtracting half its measured width.
            canvas.drawText(content, width / 2 - textPaint.measureText(content) / 2, (height - bottomTextHeight) / 2 + ScreenUtil.dip2px(context, 5), textPaint);
        }
    }

    /**
     * Maps a value and slot index to pixel coordinates, truncated to whole pixels. Values below
     * min go to the plot's bottom, above max to its top. Example: max 160, min 40 and 2px per unit
     * put 100 at y = 60 × 2 = 120.
     */
    private Point getPoint(int value, int num) {
        Point point = new Point();
        point.x = (int) (touchPadding + num * eachWidth);
        if (value < min) {
            point.y = (int) (topHeight + (max - min) * eachHeight);
        } else if (value > max) {
            point.y = (int) (topHeight);
        } else {
            point.y = (int) (topHeight + (max - value) * eachHeight);
        }
        return point;
    }
}
