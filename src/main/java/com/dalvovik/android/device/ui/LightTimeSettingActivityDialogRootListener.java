/*
 * Click listener whose body dismisses the rate dialog of its LightTimeSettingActivity, with the
 * same effect as the cancel listener. Each click is sent through AspectListener's around advice. A
 * per-call join point is made from the static descriptor, packed with the listener and view into a
 * closure, and linked to it. The advice can then proceed into onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LightTimeSettingActivityDialogRootListener implements View.OnClickListener {
    final LightTimeSettingActivity activity;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LightTimeSettingActivity.java", LightTimeSettingActivityDialogRootListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.LightTimeSettingActivityDialogRootListener", "android.view.View", "view", "", "void"), 90);
    }

    LightTimeSettingActivityDialogRootListener(LightTimeSettingActivity activity) {
        this.activity = activity;
    }

    // The click is passed through the aspect, which runs onClickBody via the closure.
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener listener = AspectListener.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = v;
            args[2] = joinPoint;
            listener.onClickListener(new LightTimeSettingActivityDialogRootListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(LightTimeSettingActivityDialogRootListener target, View v, JoinPoint jp) {
        // The pending selectLight is not copied into light here, so closing the dialog this way
        // drops the choice, just as cancel does.
        target.activity.dismissRateDialog();
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables leave onClick
     * unwrapped. This method never returns; the caller's throw only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
