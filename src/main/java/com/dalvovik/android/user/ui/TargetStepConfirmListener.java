/*
 * Confirms the target step value picked in a UserProfileActivity dialog, through AspectListener's
 * around advice. onClick wraps this listener, the view and a new join point in a closure. If the
 * advice runs it, onClickBody closes the dialog, stores selectStep as targetStep and shows it in
 * tv_step_value.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TargetStepConfirmListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;

    final UserProfileActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserProfileActivity.java", TargetStepConfirmListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.TargetStepConfirmListener",
                "android.view.View", "view", "", "void"), 819);
    }

    TargetStepConfirmListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(TargetStepConfirmListener listener, View view, JoinPoint point) {
        UserProfileActivity activity = listener.activity;
        activity.dismissTargetStepDialog();
        activity.targetStep = activity.selectStep;
        // Concatenation with an empty string makes the text, so a targetStep of 8000 shows as
        // "8000".
        activity.tv_step_value.setText(activity.targetStep + "");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            // The order must match the casts in the closure's run.
            Object[] state = {this, view, point};
            // the aspect decides whether the click body runs, via the closure
            aspect.onClickListener(new TargetStepConfirmListenerClosure(state).linkClosureAndJoinPoint(69648));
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
