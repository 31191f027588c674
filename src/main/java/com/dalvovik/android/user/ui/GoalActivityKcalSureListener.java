/*
 * Confirm-button click handling for GoalActivity's target-calorie dialog, with each click passed
 * through AspectListener's around advice. onClick wraps the listener, view and join point in a
 * closure. performClick, reached through it, closes the dialog, copies the chosen calories into
 * targetKcal and shows them.
 */
package com.dalvovik.android.user.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoalActivityKcalSureListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        try {
            AspectListener listener = AspectListener.aspectOf();
            // Element order must match the casts in the closure's run.
            GoalActivityKcalSureListener$AjcClosure1 closure = new GoalActivityKcalSureListener$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)});
            // The value is committed only if the advice proceeds with this closure.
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
        Factory factory = new Factory("GoalActivity.java", GoalActivityKcalSureListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.GoalActivityKcalSureListener", "android.view.View", "view", "", "void"), 208);
    }

    // Rethrows any throwable unchecked, as the around advice may throw Throwable
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Has no initializer and follows the static block, so "= null" here would wipe the assigned
     * join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final GoalActivity activity;

    GoalActivityKcalSureListener(GoalActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    static final void performClick(GoalActivityKcalSureListener view, View v, JoinPoint joinPoint) {
        view.activity.dismissTargetKcalDialog();
        // Only this confirm path copies selectKcal into targetKcal; the cancel and root listeners
        // just dismiss.
        view.activity.targetKcal = view.activity.selectKcal;
        // Concatenating with "" selects the CharSequence setText, since an int would pick
        // setText(int), which takes a resource id.
        view.activity.tv_calc_value.setText(view.activity.targetKcal + "");
    }
}
