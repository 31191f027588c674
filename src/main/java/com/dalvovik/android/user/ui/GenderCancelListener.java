/*
 * Closes the gender dialog of a UserProfileActivity on click, but only through AspectListener's
 * around advice. onClick packs this listener, the view and a new join point into a
 * GenderCancelListenerClosure. The advice decides whether to run it, and running it calls
 * onClickBody.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GenderCancelListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;

    final UserProfileActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserProfileActivity.java", GenderCancelListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.GenderCancelListener",
                "android.view.View", "view", "", "void"), 245);
    }

    GenderCancelListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(GenderCancelListener listener, View view, JoinPoint point) {
        listener.activity.dismissGenderDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            // Kept in this order because the closure's run casts elements 0, 1 and 2 back to
            // listener, view and join point.
            Object[] state = {this, view, point};
            // the aspect decides whether the click body runs, via the closure
            aspect.onClickListener(new GenderCancelListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets any Throwable from the advice leave onClick unchanged, since the erased cast never
     * wraps it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
