/*
 * Back-button click handling for PermissionActivity, with each click passed through
 * AspectListener's around advice. onClick builds a join point from the static part set at class
 * initialisation. It packs the listener, view and join point into a closure for the advice.
 * onClickAround, reached through the closure's run, finishes the activity.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionActivityBackListener implements View.OnClickListener {
    /**
     * The "= null" initializer runs in textual order before the static block, so preClinit's
     * assignment is kept; moving this declaration below the static block would reset the field to
     * null.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final PermissionActivity activity;

    static {
        // Class initialisation fills joinPoint before any instance can take a click.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PermissionActivity.java", PermissionActivityBackListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.PermissionActivityBackListener",
                        "android.view.View", "v", "", "void"), 94);
    }

    PermissionActivityBackListener(PermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * The first parameter is the listener whose activity is closed.
     */
    static final void onClickAround(PermissionActivityBackListener listener, View view, JoinPoint point) {
        listener.activity.finish();
    }

    public void onClick(View view) {
        try {
            // This listener serves as both this and target; the view is the single argument.
            JoinPoint point = Factory.makeJP(PermissionActivityBackListener.joinPoint, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            // Element order must match the casts in the closure's run.
            Object[] args = new Object[]{this, view, point};
            // The activity finishes only if the advice proceeds with this closure.
            aspect.onClickListener(new PermissionActivityBackListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
