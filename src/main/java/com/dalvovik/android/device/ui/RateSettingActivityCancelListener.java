/*
 * Click listener that dismisses the rate dialog of its RateSettingActivity without touching
 * highRate or selectHighRate. Each click is turned into a join point from a descriptor built once
 * at class load. That join point is packed with the listener and view into a closure and passed to
 * AspectListener. The dismissal happens only if the advice proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RateSettingActivityCancelListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    final RateSettingActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RateSettingActivity.java", RateSettingActivityCancelListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.RateSettingActivityCancelListener", "android.view.View", "view", "", "void"), 156);
    }

    RateSettingActivityCancelListener(RateSettingActivity rateSettingActivity) {
        this.activity = rateSettingActivity;
    }

    static final void onClickBody(RateSettingActivityCancelListener listener, View view, JoinPoint point) {
        listener.activity.dismissRateDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            // The order listener, view, join point must match the casts in the closure's run, and
            // the join point must stay last for linkClosureAndJoinPoint.
            listener.onClickListener(new RateSettingActivityCancelListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable th) throws E {
        throw (E) th;
    }
}
