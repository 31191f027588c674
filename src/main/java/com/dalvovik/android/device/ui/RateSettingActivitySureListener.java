/*
 * Click listener that confirms the high-rate choice on a RateSettingActivity. It dismisses the
 * dialog, copies selectHighRate into highRate and displays the new value. Each click is routed
 * through AspectListener's around advice using a per-call join point made from a static
 * descriptor. That join point is wrapped with the listener and view in a closure, and the body
 * runs only if the advice proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RateSettingActivitySureListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    final RateSettingActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RateSettingActivity.java", RateSettingActivitySureListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.RateSettingActivitySureListener", "android.view.View", "view", "", "void"), 162);
    }

    RateSettingActivitySureListener(RateSettingActivity rateSettingActivity) {
        this.activity = rateSettingActivity;
    }

    static final void onClickBody(RateSettingActivitySureListener listener, View view, JoinPoint point) {
        listener.activity.dismissRateDialog();
        // Only this listener commits the pending value. The cancel and dialog-root listeners
        // dismiss without assigning highRate.
        listener.activity.highRate = listener.activity.selectHighRate;
        // Concatenation renders highRate as text, so a committed value of 120 shows as 120.
        listener.activity.tv_value.setText("" + listener.activity.highRate);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            listener.onClickListener(new RateSettingActivitySureListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable th) throws E {
        throw (E) th;
    }
}
