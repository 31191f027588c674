/*
 * Turns a click on a RateAdapter row into an onItemClick call carrying that row's position. A
 * static join-point part is made once when the class loads. Each click builds a join point from
 * it, wraps this listener, the view and that join point in a
 * RateAdapterRowClickListener$AjcClosure1, and gives the closure to
 * AspectListener.onClickListener. The listener call in onClickAround happens only if that advice
 * proceeds.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RateAdapterRowClickListener implements View.OnClickListener {
    /**
     * Keep this null initializer above the static block, or it would reset the value
     * initStaticPart assigns.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final RateAdapter adapter;
    final int position;

    /**
     * A null item listener on the adapter makes the click a no-op. position is the index captured
     * at construction.
     */
    static final void onClickAround(RateAdapterRowClickListener rowListener, View view, JoinPoint joinPoint) {
        if (rowListener.adapter.listener != null) {
            rowListener.adapter.listener.onItemClick(rowListener.position);
        }
    }

    private static void initStaticPart() {
        Factory factory = new Factory("RateAdapter.java", RateAdapterRowClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.adapter.RateAdapterRowClickListener", "android.view.View", "view", "", "void"), 56);
    }

    static {
        initStaticPart();
    }

    // The click body runs through the AspectListener around-advice.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            RateAdapterRowClickListener$AjcClosure1 ajcClosure1 = new RateAdapterRowClickListener$AjcClosure1(new Object[]{this, view, point});
            aspectListener.onClickListener(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The generic cast rethrows checked throwables as-is without onClick declaring them.
            throw rethrow(thrown);
        }
    }

    RateAdapterRowClickListener(RateAdapter rateAdapter, int position) {
        this.adapter = rateAdapter;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
