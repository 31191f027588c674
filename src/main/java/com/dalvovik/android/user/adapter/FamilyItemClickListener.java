/*
 * Handles a tap on a family row by sending it through AspectListener's around advice before the
 * real work runs. onClick wraps this listener, the view and a join point into a closure, and the
 * advice may then proceed to onClickBody. onClickBody forwards the stored position to the
 * adapter's listener, if one is set.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FamilyItemClickListener implements View.OnClickListener {
    final FamilyAdapter outer;
    final int position;

    FamilyItemClickListener(FamilyAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Click handling is routed through the AspectJ around-advice
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new FamilyItemClickListenerAjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow casts the Throwable to an unchecked type parameter, so checked exceptions
            // from the advice pass through unwrapped; since rethrow always throws, the outer throw
            // exists only for the return type.
            throw rethrow(thrown);
        }
    }
    static final void onClickBody(FamilyItemClickListener clickListener, View view, JoinPoint point) {
        if (clickListener.outer.listener != null) {
            clickListener.outer.listener.onItemClick(clickListener.position);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPoint = null;
    static {
        // Runs preClinit once, when the class is initialized, so joinPoint is already set before
        // any onClick passes it to makeJP.
        preClinit();
    }
    private static void preClinit() {
        Factory factory = new Factory("FamilyAdapter.java", FamilyItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.FamilyAdapter$1", "android.view.View", "view", "", "void"), 64);
    }
}
