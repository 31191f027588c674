/*
 * Handles the toolbar navigation click of RateActivity by finishing that activity. The class's
 * static initializer builds one static join-point description, which every click shares. Each
 * click builds a fresh JoinPoint, packs the listener, view and join point into a
 * NavigationClickListenerAjcClosure1, and hands it to AspectListener. The closure's run method is
 * the path back into onClickBody.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NavigationClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPointPart = null;
    final RateActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * Runs once, from the static initializer, before any instance exists; it describes a public
     * onClick taking a View named v and returning void.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RateActivity.java", NavigationClickListener.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.NavigationClickListener",
                        "android.view.View", "v", "", "void"), 96);
    }

    NavigationClickListener(RateActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(NavigationClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // Routes the click through the click aspect, which decides whether onClickBody runs
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, v);
            AspectListener aspect = AspectListener.aspectOf();
            // This order must match the state[0], state[1] and state[2] casts in
            // NavigationClickListenerAjcClosure1.run, or those casts fail.
            Object[] args = {this, v, joinPoint};
            aspect.onClickListener(new NavigationClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included, because T is inferred as
     * RuntimeException at the call; the return type lets the caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
