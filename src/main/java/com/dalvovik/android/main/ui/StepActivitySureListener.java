/*
 * Applies the date picked in StepActivity's dialog when its confirm view is clicked. It closes the
 * dialog, joins the chosen year, month and day into date, shows that text, and calls show with it.
 * Each click builds a join point from the static part and hands it, this listener and the view to
 * AspectListener.onClickListener in a StepActivitySureListener$AjcClosure1. None of this runs
 * unless that advice proceeds.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StepActivitySureListener implements View.OnClickListener {
    final StepActivity activity;

    StepActivitySureListener(StepActivity app) {
        this.activity = app;
    }

    static final void onClickAround(StepActivitySureListener model, View view, JoinPoint point) {
        // The dialog closes before the date is rebuilt and the screen reloaded.
        model.activity.dismissCandlarDialog();

        // Joined as year-month-day with no padding added here; a null part becomes the text "null"
        // through string concatenation.
        model.activity.date = model.activity.selectYear + "-" + model.activity.selectMonth + "-" + model.activity.selectDay;
        model.activity.tv_date.setText(model.activity.date);
        // show gets the same string the text view now displays.
        model.activity.show(model.activity.date);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            listener.onClickListener(new StepActivitySureListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        Factory factory = new Factory("StepActivity.java", StepActivitySureListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.StepActivitySureListener", "android.view.View", "view", "", "void"), 527);
    }
    /**
     * Assigned once, by the static block above; Java allows that assignment before the declaration
     * because the name appears only on the left of it.
     */
    private static final JoinPoint.StaticPart staticPart;
}
