/*
 * Click listener that finishes its MeasureSettingActivity, with every click passed through
 * AspectListener's around advice. A static join-point descriptor is created once at class
 * initialization. onClick turns it into a per-call join point, packs listener, view and join point
 * into a closure, and hands the linked join point to the aspect. onClickBody then runs only if
 * that advice proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MeasureSettingActivityBackListener implements View.OnClickListener {
    final MeasureSettingActivity activity;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        // Runs once when the class initializes, before any instance can receive a click, so
        // onClick never sees a null descriptor.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("MeasureSettingActivity.java", MeasureSettingActivityBackListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.MeasureSettingActivityBackListener", "android.view.View", "v", "", "void"), 48);
    }

    MeasureSettingActivityBackListener(MeasureSettingActivity activity) {
        this.activity = activity;
    }

    // The click is passed through the aspect, which runs onClickBody via the closure.
    public void onClick(View view) {
        try {
            // A fresh join point per click has the listener as both this and target and the view
            // as its single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            listener.onClickListener(new MeasureSettingActivityBackListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(MeasureSettingActivityBackListener target, View v, JoinPoint jp) {
        target.activity.finish();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
