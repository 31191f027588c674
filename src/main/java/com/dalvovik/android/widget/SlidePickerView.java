package com.dalvovik.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts (years, months, hours, goals ...): the selected entry sits in the middle, larger
 * and darker, with its neighbours above and below. Dragging moves the wheel one entry per row
 * height and reports each step through onScroll; letting go settles on the middle entry and reports
 * it through onSelect. setData and setSelected change the wheel without reporting. With setIsLoop(true)
 * the first entry follows the last one.
 */
public class SlidePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);

        /**
         * The middle entry changed while dragging; increment is true when it moved to a later entry.
         */
        void onScroll(boolean increment, String text);
    }

    private static final int SHOWN_ROWS = 5;

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private boolean loop;
    private float offset;
    private float lastY;
    private onSelectListener listener;

    public SlidePickerView(Context context) {
        this(context, null);
    }

    public SlidePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the entries; the first one becomes the selected entry.
     */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Selects the entry with this text; a text that is not among the entries changes nothing.
     */
    public void setSelected(String text) {
        setSelected(data.indexOf(text));
    }

    /**
     * Selects the entry at this index; an index outside the entries changes nothing.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() / (float) SHOWN_ROWS;
    }

    /**
     * Index of the entry that lies the given number of rows from the selected one, or -1.
     */
    private int indexAt(int rows) {
        int index = selected + rows;
        if (loop) {
            return ((index % data.size()) + data.size()) % data.size();
        }
        return index >= 0 && index < data.size() ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier entries into the middle, dragging up later ones.
                while (offset > row / 2 && step(-1)) {
                    offset -= row;
                }
                while (offset < -row / 2 && step(1)) {
                    offset += row;
                }
                // At the ends of a wheel that does not loop, the drag stops half a row out.
                offset = Math.max(-row / 2, Math.min(row / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return true;
        }
    }

    private boolean step(int rows) {
        int index = indexAt(rows);
        if (index < 0) {
            return false;
        }
        selected = index;
        if (listener != null) {
            listener.onScroll(rows > 0, data.get(selected));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || getHeight() == 0) {
            return;
        }
        float row = rowHeight();
        float middle = getHeight() / 2f;
        float largest = row * 0.6f;
        int reach = SHOWN_ROWS / 2 + 1;
        for (int rows = -reach; rows <= reach; rows++) {
            int index = indexAt(rows);
            if (index < 0) {
                continue;
            }
            float y = middle + offset + rows * row;
            // Entries shrink and fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - middle) / middle);
            paint.setTextSize(largest * (1f - 0.4f * distance));
            paint.setColor(rows == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, baseline, paint);
        }
    }
}
