package com.dalvovik.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sleep chart of the home tab's sleep tile: SleepView's awake, light and deep bands of one
 * night (setData with the night's SleepInfo, null for the empty text).
 */
public class SleepView2 extends SleepView {

    public SleepView2(Context context) {
        super(context);
    }

    public SleepView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
