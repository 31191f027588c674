/*
 * Closes QrCodeActivity when its toolbar's navigation button is clicked, passing each click
 * through AspectListener's around advice. The static part is set once when the class loads.
 * onClick combines it with this listener and the view into a join point, wraps all three in a
 * QrCodeBackClickClosure, and hands the linked closure to the advice. The finish in onClickBody
 * runs only when the advice invokes the closure.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QrCodeBackClickListener implements View.OnClickListener {
    final QrCodeActivity activity;

    QrCodeBackClickListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Static so that the closure can call it with the listener it unpacked from its state array.
     */
    static final void onClickBody(QrCodeBackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    static {
        // staticPart must be set before any onClick, which passes it to Factory.makeJP.
        initStaticPart();
    }

    private static  void initStaticPart() {
        // Describes the onClick method execution that every join point made in onClick reports.
        Factory factory = new Factory("QrCodeActivity.java", QrCodeBackClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.QrCodeActivity$1", "android.view.View", "v", "", "void"), 63);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);

            // The aspect receives the closure, so the activity finishes only if the advice calls
            // run on it.
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] state = new Object[]{this, view, makeJP};
            aspectOf.onClickListener(new QrCodeBackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart staticPart;
}
