/*
 * Sends the toolbar navigation click of MedalDataActivity through the AspectListener aspect before
 * the screen closes. The static join-point description is built once, when the class loads. Each
 * click packs this listener, the view and a new join point into a DataFinishClickClosure. The
 * activity finishes only if that closure runs finishActivity.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DataFinishClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPart = null;
    final MedalDataActivity activity;

    static {
        initClickPart();
    }

    private static void initClickPart() {
        Factory factory = new Factory("MedalDataActivity.java", DataFinishClickListener.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.MedalDataActivity$1", "android.view.View", "v", "", "void"), 65);
    }

    DataFinishClickListener(MedalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // 点击先交给 AspectListener 切面处理，由切面决定是否执行 finishActivity
            DataFinishClickListener finishClickListener = this;
            JoinPoint joinPoint = Factory.makeJP(clickPart, finishClickListener, finishClickListener, v);
            AspectListener listener = AspectListener.aspectOf();
            // The array order must match the casts in DataFinishClickClosure.run: listener, then
            // view, then join point.
            DataFinishClickClosure finishClickClosure = new DataFinishClickClosure(new Object[]{finishClickListener, v, joinPoint});
            listener.onClickListener(finishClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void finishActivity(DataFinishClickListener finishClickListener, View v, JoinPoint joinPoint){
        DataFinishClickListener finishClickListener2 = finishClickListener;
        finishClickListener2.activity.finish();
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it. The unchecked cast to the erased
     * T satisfies the compiler, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
