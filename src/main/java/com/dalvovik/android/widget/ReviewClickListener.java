/*
 * Handles clicks on the review row of PhotoShellDialog by packaging each click into an AspectJ
 * around-closure and passing it to AspectListener's click advice. The closure's run leads to
 * handleClick, which dismisses the dialog and then notifies its listener.
 */
package com.dalvovik.android.widget;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class ReviewClickListener implements android.view.View.OnClickListener {
	final PhotoShellDialog dialog;

    ReviewClickListener(PhotoShellDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
		try {
			// The state order is listener, view, join point, and ReviewClickListenerClosure casts
			// the entries back by that position.
			AspectListener.aspectOf().onClickListener(new ReviewClickListenerClosure(new Object[]{
			this,
			v,
			Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Rethrows whatever the advice throws unchanged, including checked throwables, since
			// onClick cannot declare them.
			throw sneakyThrow(thrown);
		}
	}


    public static final void handleClick(final ReviewClickListener self, final View v, final JoinPoint joinPoint) {
        self.dialog.dismiss();
        if (self.dialog.listener != null) {
            self.dialog.listener.onReview();
        }
    }

    // Rethrows any throwable from the advice without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // clickJoinPoint is declared after this block with no initializer, so the value set here
        // survives; adding an initializer would reset it to null.
        initJoinPoint();
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    private static void initJoinPoint() {
        Factory factory = new Factory("PhotoShellDialog.java", ReviewClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.widget.PhotoShellDialog$4", "android.view.View", "v", "", "void"), 57);
    }

}
