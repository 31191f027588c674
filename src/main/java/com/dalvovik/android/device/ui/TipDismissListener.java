/*
 * Click listener for the tip dialog's button, which dismisses the dialog of the DeviceFragment it
 * holds. onClick does not call dismissTip directly. It builds an AspectJ join point from the
 * static part set up when the class loads, packs the listener, view and join point into a
 * TipDismissListenerClosure, and passes that to AspectListener's onClickListener advice. When the
 * closure runs, onClickBody calls dismissTip, and any Throwable from the advice is rethrown
 * unchanged.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TipDismissListener implements View.OnClickListener {
    final DeviceFragment fragment;

    TipDismissListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AspectListener listener = AspectListener.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the click proceeds into onClickBody
            listener.onClickListener(new TipDismissListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs once from the static block, so clickStaticPart is set before any onClick builds a join
     * point from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DeviceFragment.java", TipDismissListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.DeviceFragment$1", "android.view.View", "v", "", "void"), 296);
    }

    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    static final void onClickBody(TipDismissListener tipDismissListener, View v, JoinPoint joinPoint) {
        tipDismissListener.fragment.dismissTip();
    }

    /**
     * The unchecked cast lets a checked Throwable leave onClick, which declares none; the method
     * never returns normally, and its return type only allows the throw sneakyThrow call form.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
