/*
 * onMeasure fixes the row child at the full width and lets menu children take up to that width,
 * then remeasures the menus to the row's height. onLayout lines all children up from x = 0, so the
 * menu starts just past the right edge. The row opens by scrolling the layout's content with
 * slideTo, clamped between 0 and getMenuWidth. OnSwipeItemTouchListener holds the touch state: the
 * row under the last down, the open row, and where the drag began.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to uncover a menu (the alarm list's delete button). The first child
 * is the row itself and fills the width; the other children are the menu, laid out to its right.
 * The list's OnSwipeItemTouchListener moves the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Child 0 gets exactly the parent's width. A menu child's own layout width is resolved
            // against an AT_MOST of that width.
            int childWidth = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, i == 0 ? lp.height : LayoutParams.MATCH_PARENT));
            // The tallest child sets the layout's height, which the second loop then gives to
            // every menu child.
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Menu children take the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Keeps the width from the first pass and forces the height, so a menu button fills
            // the row from top to bottom.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // resolveSize lets an EXACTLY or AT_MOST parent spec cap the height; the width is the
        // spec's size whatever its mode.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Positions ignore l, t, r and b. With a 1080px row and a 200px menu, the menu lies at
            // 1080 to 1280 until the layout scrolls.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Total width of the menu children, the farthest the row slides.
     */
    int getMenuWidth() {
        // Uses measured widths, so it is 0 before the first measure pass.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void slideTo(int x) {
        // Clamping with a 200px menu: 250 gives 200 and -30 gives 0, so the row never slides right
        // or past its menu.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Added to the RecyclerView: a sideways drag on a row slides it, and it settles open when
     * dragged past half its menu, closed otherwise. Touching the list while a row is open closes
     * that row; the touch still reaches the menu when it lands on the open row's menu.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touched;
        /**
         * Only one row is tracked as open.
         */
        private SwipeItemLayout open;
        private float downX;
        private float downY;
        /**
         * The touched row's scroll at the down, so dragging an already open row continues from its
         * open position.
         */
        private int startScroll;
        /**
         * Set once a move passes the slop sideways; onTouchEvent ignores events until then.
         */
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private static SwipeItemLayout rowUnder(RecyclerView rv, float x, float y) {
            View child = rv.findChildViewUnder(x, y);
            return child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    touched = rowUnder(rv, e.getX(), e.getY());
                    // A down anywhere but on the open row closes it and returns true, so the list
                    // takes the whole gesture. With dragging false, onTouchEvent then ignores it.
                    if (open != null && open != touched) {
                        open.slideTo(0);
                        open = null;
                        return true;
                    }
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag counts only past the touch slop and only when more sideways than
                    // vertical, so vertical scrolling of the list still works.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Stops the list's parent from taking over the sideways drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!dragging || touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // With startScroll 0 and the down at x 500, a finger now at 380 slides to 120.
                    // Moving right reduces the scroll.
                    touched.slideTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Integer half: with a 200px menu, a scroll of 101 or more opens and 100 or
                    // less closes.
                    boolean settleOpen = touched.getScrollX() > touched.getMenuWidth() / 2;
                    touched.slideTo(settleOpen ? touched.getMenuWidth() : 0);
                    open = settleOpen ? touched : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
