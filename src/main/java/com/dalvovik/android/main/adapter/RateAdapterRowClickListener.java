package com.dalvovik.android.main.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click handler. It holds the adapter and the row position fixed when the row was bound.
 */
class RateAdapterRowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final RateAdapter adapter;
    final int position;

    /**
     * This is the actual click body. With a null listener the click does nothing.
     */
    static final void onClickAround(RateAdapterRowClickListener ajc$this, View view, JoinPoint joinPoint) {
        if (ajc$this.adapter.listener != null) {
            ajc$this.adapter.listener.onItemClick(ajc$this.position);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RateAdapter.java", RateAdapterRowClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.adapter.RateAdapterRowClickListener", "android.view.View", "view", "", "void"), 56);
    }

    static {
        // The static join-point descriptor must exist before any onClick builds a JoinPoint from
        // it.
        ajc$preClinit();
    }

    // The click body runs through the AspectListener around-advice.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            RateAdapterRowClickListener$AjcClosure1 ajcClosure1 = new RateAdapterRowClickListener$AjcClosure1(new Object[]{this, view, point});
            // The advice decides whether and when the closure runs onClickAround.
            aspectListener.onClickListener(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    RateAdapterRowClickListener(RateAdapter rateAdapter, int position) {
        this.adapter = rateAdapter;
        this.position = position;
    }

    /**
     * Rethrows any Throwable unchecked, so exceptions from the advice propagate unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
