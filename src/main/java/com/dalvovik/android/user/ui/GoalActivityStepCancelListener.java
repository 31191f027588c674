/*
 * Cancel-button click handling for GoalActivity's target-step dialog, with each click passed
 * through AspectListener's around advice. onClick wraps the listener, view and join point in a
 * closure, and performClick, reached through its run, only dismisses the step dialog.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoalActivityStepCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        try {
            AspectListener listener = AspectListener.aspectOf();
            // Element order must match the casts in the closure's run.
            GoalActivityStepCancelListener$AjcClosure1 closure = new GoalActivityStepCancelListener$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)});
            // The click takes effect only if the advice proceeds with this closure.
            listener.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Runs at class initialisation, so clickJoinPoint is set before the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoalActivity.java", GoalActivityStepCancelListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.GoalActivityStepCancelListener", "android.view.View", "view", "", "void"), 138);
    }

    // Rethrows any throwable unchecked, as the around advice may throw Throwable
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Has no initializer and sits after the static block, so the assigned value survives; "= null"
     * here would clear it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final GoalActivity activity;

    GoalActivityStepCancelListener(GoalActivity activity) {
        this.activity = activity;
    }

    static final void performClick(GoalActivityStepCancelListener view, View v, JoinPoint joinPoint) {
        view.activity.dismissTargetStepDialog();
    }
}
