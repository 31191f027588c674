/*
 * Click listener that dismisses the rate dialog of its RateSettingActivity, behaving like the
 * cancel listener. onClick builds a per-call join point from the static descriptor and packs it
 * after the listener and view into a closure. The linked join point is handed to AspectListener's
 * around advice, and proceeding runs onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RateSettingActivityDialogRootListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    final RateSettingActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RateSettingActivity.java", RateSettingActivityDialogRootListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.RateSettingActivityDialogRootListener", "android.view.View", "view", "", "void"), 150);
    }

    RateSettingActivityDialogRootListener(RateSettingActivity rateSettingActivity) {
        this.activity = rateSettingActivity;
    }

    static final void onClickBody(RateSettingActivityDialogRootListener listener, View view, JoinPoint point) {
        // selectHighRate is not copied into highRate, so a choice pending in the dialog is
        // dropped.
        listener.activity.dismissRateDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            listener.onClickListener(new RateSettingActivityDialogRootListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable th) throws E {
        throw (E) th;
    }
}
