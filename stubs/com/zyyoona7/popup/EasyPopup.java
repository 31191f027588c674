/*
 * Stand-in for EasyPopup (com.zyyoona7.popup), which no registry here serves: a PopupWindow built from a
 * content view and shown next to an anchor view, with only the members SosSettingActivity calls.
 */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private final Context context;
    private View contentView;
    private boolean focusAndOutside;
    private PopupWindow window;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(View view) {
        this.contentView = view;
        return this;
    }

    /** True makes the popup take focus and close on a touch outside it or on back. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutside = enable;
        return this;
    }

    /** Builds the window from what was set; call before showing. */
    public EasyPopup apply() {
        window = new PopupWindow(context);
        window.setContentView(contentView);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(focusAndOutside);
        window.setOutsideTouchable(focusAndOutside);
        // A background is what lets a touch outside reach the window and dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /**
     * Shows the popup next to anchor. yGravity: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges
     * aligned, 4 bottom edges aligned. xGravity: 0 centred, 1 left of it, 2 right of it, 3 left edges aligned,
     * 4 right edges aligned. x and y are added to the place found.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (window == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner plus the offsets.
        int yOff;
        switch (yGravity) {
            case 1: yOff = -(ah + h); break;
            case 2: yOff = 0; break;
            case 3: yOff = -ah; break;
            case 4: yOff = -h; break;
            default: yOff = -(ah + h) / 2; break;
        }
        int xOff;
        switch (xGravity) {
            case 1: xOff = -w; break;
            case 2: xOff = aw; break;
            case 3: xOff = 0; break;
            case 4: xOff = aw - w; break;
            default: xOff = (aw - w) / 2; break;
        }
        window.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
