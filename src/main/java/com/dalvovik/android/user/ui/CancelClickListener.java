/*
 * Dismisses FamilyInfoActivity's date picker dialog when its cancel button is tapped, and leaves
 * the shown date unchanged. onClick builds a join point from the static part and packs the
 * listener, view and join point into an array. It passes a CancelClickListenerAjcClosure1 built on
 * that array to AspectListener's around advice. The closure's run calls handleClick, which asks
 * the activity to dismiss the dialog.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    final FamilyInfoActivity activity;

    CancelClickListener(FamilyInfoActivity activity) {
        this.activity = activity;
    }
    /**
     * The static initializer sets this once, before any click can reach onClick. makeJP needs it
     * to describe the onClick execution.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FamilyInfoActivity.java", com.dalvovik.android.user.ui.CancelClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.FamilyInfoActivity$10", "android.view.View", "view", "", "void"), 916);
    }

    /**
     * Reached only through the closure's run, so the aspect decides whether the dialog is
     * dismissed.
     */
    static final void handleClick(CancelClickListener cancelClickListener, View view, JoinPoint joinPoint) {
           cancelClickListener.activity.dismissCandlarDialog();
    }

    // the click is run through the aspect's around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] state = new Object[]{this, view, jp};
            aspectOf.onClickListener(new CancelClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
