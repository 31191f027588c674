/*
 * Click listener that calls dismissTip on its ScanDeviceActivity, with each click routed through
 * AspectListener's around advice. preClinit creates the static join-point descriptor once at class
 * initialization. onClick binds it to the current listener and view, packs the three values into a
 * ClickClosure and links that closure to the join point. The aspect receives the result, so
 * dismissTip runs only if the advice proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScanDeviceActivityTipListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final ScanDeviceActivity activity;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ScanDeviceActivity.java", ScanDeviceActivityTipListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.ScanDeviceActivityTipListener", "android.view.View", "v", "", "void"), 287);
    }

    ScanDeviceActivityTipListener(ScanDeviceActivity scanDeviceActivity) {
        this.activity = scanDeviceActivity;
    }

    static final void onClickBody(ScanDeviceActivityTipListener ScanDeviceActivity_8, View view, JoinPoint joinPoint) {
        // Only the tip is dismissed; the activity stays open, unlike the back listener, which
        // finishes it.
        ScanDeviceActivity_8.activity.dismissTip();
    }

    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickPoint, this, this, view);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            // linkClosureAndJoinPoint reads the join point from the last element of objArr and
            // attaches this closure to it. The join point must therefore stay third.
            aspectOf.onClickListener(new ScanDeviceActivityTipListener$ClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked, since onClick declares no exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
