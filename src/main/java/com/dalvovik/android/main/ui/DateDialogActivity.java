package com.dalvovik.android.main.ui;

import android.widget.TextView;

import com.dalvovik.android.common.BaseActivity;

/**
 * A day screen with the year/month/day dialog: RateActivity and Spo2Activity. CancelClickListener
 * and SureClickListener take this type, so each screen's dialog buttons reach that screen.
 */
public abstract class DateDialogActivity extends BaseActivity {
    /** Bound to R.id.tv_date by each screen's _ViewBinding. */
    TextView tv_date;

    /**
     * Selected day as year, month and day joined by "-". The tv_date click splits it back into
     * exactly these three parts, and SureClickListener rebuilds it in the same shape.
     */
    String date;

    /**
     * The current picker choice, written by the picker listeners and read by SureClickListener to
     * build the new date.
     */
    String selectYear, selectMonth, selectDay;

    abstract void show(String date);

    abstract void dismissCandlarDialog();
}
