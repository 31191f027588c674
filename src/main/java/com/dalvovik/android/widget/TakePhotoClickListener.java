/*
 * Handles taps on the take-photo text by sending each click through the AspectListener aspect. The
 * class initializer prepares the static part of the onClick join point once. Every click builds a
 * join point from it with this listener and the view, wraps them in a TakePhotoClickClosure, and
 * passes that to aspect.onClickListener. Running the closure calls onClickBody, which dismisses
 * the dialog and then calls onTakePhoto on the dialog's listener when one is set.
 */
package com.dalvovik.android.widget;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TakePhotoClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final PhotoShellBase<?> dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhotoShellDialog2.java", TakePhotoClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.widget.TakePhotoClickListener",
                        "android.view.View", "v", "", "void"), 38);
    }

    TakePhotoClickListener(PhotoShellBase<?> dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(TakePhotoClickListener clickListener, View v, JoinPoint joinPoint) {
        clickListener.dialog.dismiss();
        if (clickListener.dialog.listener != null) {
            clickListener.dialog.listener.onTakePhoto();
        }
    }

    // 点击事件交给AspectListener切面处理
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener aspect = AspectListener.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.onClickListener(new TakePhotoClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave onClick unchanged, even though onClick
        // declares no throws.
        throw (T) thrown;
    }
}
