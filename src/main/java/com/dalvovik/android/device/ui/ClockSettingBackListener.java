/*
 * Back-navigation click listener for ClockSettingActivity whose click goes through AspectListener
 * before the activity is finished. The static initializer builds the join point's static part
 * once, when the class loads. onClick then creates a JoinPoint and packs this listener, the view
 * and that join point into ClockSettingBackListener$AjcClosure1. It passes the closure to the
 * aspect's onClickListener, which can run onClickBody to finish the activity.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClockSettingBackListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart = null;

    final ClockSettingActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ClockSettingActivity.java", ClockSettingBackListener.class);
        // staticPart describes the onClick execution and must exist before any click, which the
        // static block above guarantees.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.ClockSettingBackListener",
                        "android.view.View", "v", "", "void"), 62);
    }

    ClockSettingBackListener(ClockSettingActivity activity){
        this.activity = activity;
    }

    /**
     * Static so that the closure can call it with the listener it unpacks from its state array.
     */
    static final void onClickBody(ClockSettingBackListener listener, View v, JoinPoint point) {
        listener.activity.finish();
    }

    // The click is routed through the aspect, which decides whether the body runs.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, v);
            AspectListener aspect = AspectListener.aspectOf();
            Object[] args = {this, v, point};
            aspect.onClickListener(new ClockSettingBackListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow casts through an erased type parameter, so any Throwable, checked or not,
            // leaves onClick unwrapped; the throw statement itself is never reached.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
