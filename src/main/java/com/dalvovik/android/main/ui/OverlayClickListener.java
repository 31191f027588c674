/*
 * Handles clicks on the picker dialog's overlay view in RateActivity; the click body calls
 * dismissCandlarDialog. The class's static initializer builds one static join-point description,
 * which every click shares. Each click builds a fresh JoinPoint and packs the listener, view and
 * join point into an OverlayClickListenerAjcClosure1 for AspectListener. The closure's run method
 * leads back to onClickBody.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OverlayClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPointPart = null;
    final RateActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * Runs once, from the static initializer; it describes a public onClick taking a View named
     * view and returning void.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RateActivity.java", OverlayClickListener.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.OverlayClickListener",
                        "android.view.View", "view", "", "void"), 515);
    }

    OverlayClickListener(RateActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(OverlayClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.dismissCandlarDialog();
    }

    // Routes the click through the click aspect, which decides whether onClickBody runs
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, v);
            AspectListener aspect = AspectListener.aspectOf();
            // This order must match the state[0], state[1] and state[2] casts in
            // OverlayClickListenerAjcClosure1.run.
            Object[] args = {this, v, joinPoint};
            aspect.onClickListener(new OverlayClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included; T is inferred as RuntimeException,
     * so no wrapping or declaration is needed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
