/*
 * Handles a tap on one medal row. onClick builds a join point from the static part made once at
 * class load, wraps it with the handler and view in an ItemClickClosure, and hands that to
 * AspectListener's onClickListener. The actual work, onClickBody, runs only when that closure's
 * run is called. It then forwards the stored position to the adapter's listener, if one is set.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickHandler implements View.OnClickListener {
    /**
     * Fixed when the row is bound, so it is the position at that bind, not wherever the item sits
     * later.
     */
    final int position;
    final MedalTypeAdapter adapter;

    ItemClickHandler(MedalTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Actual click handling, run by the aspect through ItemClickClosure
    static final void onClickBody(ItemClickHandler itemClickHandler, View view, JoinPoint joinPoint) {
        // The adapter field is read at click time, so a listener set after binding still receives
        // clicks, and a null one makes the tap do nothing.
        if (itemClickHandler.adapter.listener != null) {
            itemClickHandler.adapter.listener.onItemClick(itemClickHandler.position);
        }
    }

    private static JoinPoint.StaticPart staticPart = null;

    // Static join point describing onClick(View) for the click aspect
    static {
        Factory factory = new Factory("MedalTypeAdapter.java", ItemClickHandler.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                        "1", "onClick", "com.dalvovik.android.user.adapter.MedalTypeAdapter$1", "android.view.View", "view", "", "void"), 182);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(
                    new ItemClickClosure(new Object[]{this, view, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw statement only satisfies the compiler's
            // need for a returned value here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable from the aspect unchanged, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable from the advice leave onClick, which
        // declares none, with its type unchanged.
        throw (T) thrown;
    }

}
