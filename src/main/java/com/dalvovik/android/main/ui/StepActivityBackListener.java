/*
 * Finishes StepActivity when its back view is clicked. Each click makes a join point from the
 * class's static part and hands it, with this listener and the view, to
 * AspectListener.onClickListener inside a StepActivityBackListener$AjcClosure1. The activity
 * closes only if that advice proceeds to onClickAround.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StepActivityBackListener implements View.OnClickListener {
    final StepActivity activity;

    StepActivityBackListener(StepActivity app) {
        this.activity = app;
    }

    static final void onClickAround(StepActivityBackListener model, View view, JoinPoint point) {
        // Only finishes the activity held since construction.
        model.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            listener.onClickListener(new StepActivityBackListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Declared with null before the static block below, so the block's assignment is the value
     * that stays.
     */
    private static JoinPoint.StaticPart staticPart = null;
    static{
        Factory factory = new Factory("StepActivity.java", StepActivityBackListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.StepActivityBackListener", "android.view.View", "v", "", "void"), 121);
    }
}
