/*
 * Sends the toolbar navigation click of MedalActivity through the AspectListener aspect before the
 * screen closes. The static join-point description is built once, when the class loads. Each click
 * wraps this listener, the view and a new join point in a FinishClickClosure. The activity
 * finishes only if that closure runs finishActivity.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FinishClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPart = null;
    final MedalActivity activity;

    static {
        initClickPart();
    }

    private static void initClickPart() {
        Factory factory = new Factory("MedalActivity.java", FinishClickListener.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.MedalActivity$1", "android.view.View", "v", "", "void"), 69);
    }

    FinishClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // 点击先交给 AspectListener 切面处理，由切面决定是否执行 finishActivity
            FinishClickListener finishClickListener = this;
            JoinPoint joinPoint = Factory.makeJP(clickPart, finishClickListener, finishClickListener, v);
            AspectListener listener = AspectListener.aspectOf();
            // The order must match the casts in FinishClickClosure.run: listener, then view, then
            // join point.
            FinishClickClosure finishClickClosure = new FinishClickClosure(new Object[]{finishClickListener, v, joinPoint});
            listener.onClickListener(finishClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void finishActivity(FinishClickListener finishClickListener, View v, JoinPoint joinPoint){
        FinishClickListener finishClickListener2 = finishClickListener;
        finishClickListener2.activity.finish();
    }

    /**
     * Rethrows checked exceptions without wrapping them, because the cast to the erased T is never
     * checked at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
