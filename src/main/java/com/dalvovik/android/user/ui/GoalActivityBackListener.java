/*
 * Back-button click handling for GoalActivity, with each click passed through AspectListener's
 * around advice. onClick packs the listener, the clicked view and a fresh join point into a
 * closure. The closure's run calls performClick, which finishes the activity.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoalActivityBackListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        try {
            AspectListener listener = AspectListener.aspectOf();
            // The array order here is the order the closure's run casts state back out; this
            // listener serves as both this and target of the join point.
            GoalActivityBackListener$AjcClosure1 closure = new GoalActivityBackListener$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)});
            // performClick runs only if the advice proceeds with this closure.
            listener.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Class initialisation sets clickJoinPoint before any instance can take a click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoalActivity.java", GoalActivityBackListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.GoalActivityBackListener", "android.view.View", "v", "", "void"), 72);
    }

    // Rethrows any throwable unchecked, as the around advice may throw Throwable
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Declared after the static block without an initializer, so the value set there stays; adding
     * "= null" here would reset it to null.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final GoalActivity activity;

    GoalActivityBackListener(GoalActivity activity) {
        this.activity = activity;
    }

    static final void performClick(GoalActivityBackListener view, View v, JoinPoint joinPoint) {
        view.activity.finish();
    }
}
