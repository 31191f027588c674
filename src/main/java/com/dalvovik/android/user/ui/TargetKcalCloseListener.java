/*
 * Dismisses the target-kcal dialog of a UserProfileActivity on click, the same call the cancel
 * listener makes, routed through AspectListener's around advice. onClick wraps this listener, the
 * view and a new join point in a closure that the advice may run to reach onClickBody.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TargetKcalCloseListener implements View.OnClickListener {
    /**
     * Set once in the static initializer at class load, before any onClick reads it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    final UserProfileActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserProfileActivity.java", TargetKcalCloseListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.TargetKcalCloseListener",
                "android.view.View", "view", "", "void"), 875);
    }

    TargetKcalCloseListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(TargetKcalCloseListener listener, View view, JoinPoint point) {
        listener.activity.dismissTargetKcalDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            // The order must match the casts in the closure's run.
            Object[] state = {this, view, point};
            // the aspect decides whether the click body runs, via the closure
            aspect.onClickListener(new TargetKcalCloseListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast rethrows the caught Throwable as is, so checked ones escape onClick
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
