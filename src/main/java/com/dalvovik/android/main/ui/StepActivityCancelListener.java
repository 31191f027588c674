/*
 * Dismisses StepActivity's date dialog when its cancel view is clicked, leaving the date and its
 * text as they were. The static block prepares the join-point static part. onClick builds a join
 * point per click and packs it, this listener and the view into a
 * StepActivityCancelListener$AjcClosure1 for AspectListener.onClickListener. The dialog is
 * dismissed only when that advice proceeds.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StepActivityCancelListener implements View.OnClickListener {
    final StepActivity activity;

    StepActivityCancelListener(StepActivity app) {
        this.activity = app;
    }

    static final void onClickAround(StepActivityCancelListener model, View view, JoinPoint point) {
        // Only dismisses; selectYear, selectMonth and selectDay are not copied into date.
        model.activity.dismissCandlarDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            listener.onClickListener(new StepActivityCancelListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Initialized to null before the static block runs, which then assigns the static part that
     * onClick reads.
     */
    private static JoinPoint.StaticPart staticPart = null;
    static {
        Factory factory = new Factory("StepActivity.java", StepActivityCancelListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.StepActivityCancelListener", "android.view.View", "view", "", "void"), 521);
    }
}
