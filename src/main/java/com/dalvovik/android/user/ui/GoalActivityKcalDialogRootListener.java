/*
 * Click handling for the root view of GoalActivity's target-calorie dialog, with each click passed
 * through AspectListener's around advice. onClick wraps the listener, view and join point in a
 * closure. performClick, reached through it, does what the cancel listener does, so a click on the
 * dialog's root view closes it without saving a value.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoalActivityKcalDialogRootListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        try {
            AspectListener listener = AspectListener.aspectOf();
            // Element order must match the casts in the closure's run.
            GoalActivityKcalDialogRootListener$AjcClosure1 closure = new GoalActivityKcalDialogRootListener$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)});
            // The dismissal happens only if the advice proceeds with this closure.
            listener.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Runs at class initialisation, so clickJoinPoint exists before any click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoalActivity.java", GoalActivityKcalDialogRootListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.GoalActivityKcalDialogRootListener", "android.view.View", "view", "", "void"), 196);
    }

    // Rethrows any throwable unchecked, as the around advice may throw Throwable
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Has no initializer and follows the static block, so the assigned value stays; adding "=
     * null" would reset it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final GoalActivity activity;

    GoalActivityKcalDialogRootListener(GoalActivity activity) {
        this.activity = activity;
    }

    static final void performClick(GoalActivityKcalDialogRootListener view, View v, JoinPoint joinPoint) {
        view.activity.dismissTargetKcalDialog();
    }
}
