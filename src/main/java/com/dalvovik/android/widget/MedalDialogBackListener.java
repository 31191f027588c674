/*
 * Click listener that dismisses its MedalDialog by routing each click through AspectListener's
 * onClickListener advice. onClick builds a join point from the static part made once when the
 * class loads. It packs this listener, the view and that join point into a closure and hands the
 * closure to the aspect; the dialog is dismissed when the closure runs.
 */
package com.dalvovik.android.widget;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MedalDialogBackListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final MedalDialog dialog;

    static {
        // Runs when the class loads, so pointcut is set before any onClick builds a join point
        // from it.
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("MedalDialog.java", MedalDialogBackListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.widget.MedalDialogBackListener", "android.view.View", "v", "", "void"), 39);
    }

    /**
     * The click's own work, reached only through the closure's run.
     */
    static final void dismissOnClick(MedalDialogBackListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    MedalDialogBackListener(MedalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(MedalDialogBackListener.pointcut, this, this, view);
            // The array order this, view, joinPoint is what the closure reads back by index.
            AspectListener.aspectOf().onClickListener(new MedalDialogBackListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(0x11010));
        } catch (Throwable thrown) {
            // Anything the advice throws, checked or not, goes to the caller unchanged, since
            // onClick cannot declare checked exceptions.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
