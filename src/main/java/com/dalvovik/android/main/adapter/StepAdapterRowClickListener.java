/*
 * Reports a click on one step row as its bound position to the adapter's listener. The click body
 * is not run directly: onClick wraps the listener, view and a join point in a closure and passes
 * it to AspectListener's advice, which decides whether onClickBody runs. The join point's static
 * part is built once, when the class loads.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StepAdapterRowClickListener implements View.OnClickListener {
    /**
     * Filled by the static block, so it is set before any click builds a join point from it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final StepAdapter adapter;
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("StepAdapter.java", StepAdapterRowClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.adapter.StepAdapterRowClickListener",
                        "android.view.View", "view", "", "void"), 59);
    }

    StepAdapterRowClickListener(StepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClickBody(StepAdapterRowClickListener clickListener, View view, JoinPoint point) {
        // Clicks do nothing until a listener is set on the adapter.
        if (clickListener.adapter.listener != null) {
            clickListener.adapter.listener.onItemClick(clickListener.position);
        }
    }

    // Hands the click body to the aspect, which decides when to run it.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            Object[] args = {this, view, point};
            aspect.onClickListener(new StepAdapterRowClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Lets onClick rethrow any throwable, checked ones included, unchanged, since onClick declares
     * no exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
