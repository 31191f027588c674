/*
 * Closes the target-step dialog of a UserProfileActivity on click, routed through AspectListener's
 * around advice. onClick wraps this listener, the view and a new join point in a closure, and
 * onClickBody runs only if the advice invokes it.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TargetStepCancelListener implements View.OnClickListener {
    /**
     * Assigned once by the static initializer at class load, before any click reads it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    final UserProfileActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserProfileActivity.java", TargetStepCancelListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.TargetStepCancelListener",
                "android.view.View", "view", "", "void"), 807);
    }

    TargetStepCancelListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(TargetStepCancelListener listener, View view, JoinPoint point) {
        listener.activity.dismissTargetStepDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            // Each click gets a new join point, with this listener as both this and target and the
            // view as its argument.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            // the aspect decides whether the click body runs, via the closure
            aspect.onClickListener(new TargetStepCancelListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked, erased cast rethrows the caught Throwable as is, checked or not, with no
     * throws clause on onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
