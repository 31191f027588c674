/*
 * Confirms the target kcal picked in a UserProfileActivity dialog, through AspectListener's around
 * advice. onClick wraps this listener, the view and a new join point in a closure. If the advice
 * runs it, onClickBody closes the dialog, stores selectKcal as targetKcal and shows it in
 * tv_calc_value.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TargetKcalConfirmListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;

    final UserProfileActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserProfileActivity.java", TargetKcalConfirmListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.TargetKcalConfirmListener",
                "android.view.View", "view", "", "void"), 881);
    }

    TargetKcalConfirmListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(TargetKcalConfirmListener listener, View view, JoinPoint point) {
        UserProfileActivity activity = listener.activity;
        activity.dismissTargetKcalDialog();
        activity.targetKcal = activity.selectKcal;
        // Concatenation with an empty string makes the text, so a targetKcal of 2000 shows as
        // "2000".
        activity.tv_calc_value.setText(activity.targetKcal + "");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            // The order must match the casts in the closure's run.
            Object[] state = {this, view, point};
            // the aspect decides whether the click body runs, via the closure
            aspect.onClickListener(new TargetKcalConfirmListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged; the erased cast lets checked ones pass undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
