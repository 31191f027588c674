/*
 * Handles a tap on a whole clock row. onClick builds a join point from the static part made once
 * at class load, wraps it with the listener and the view in a closure, and hands that closure to
 * AspectListener's onClickListener advice. Running the closure calls onClickBody, which reports
 * the row's position to the adapter's listener as an item click.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClockAdapterRowClickListener implements View.OnClickListener {
    /**
     * Set by the static block at the end of the class, which must stay after this declaration so
     * that this null initializer runs first.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final  int position;
    final  ClockAdapter adapter;

    ClockAdapterRowClickListener(ClockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            // Passes the tap through AspectListener's around advice. The body in
            // onClickBody runs only when the advice proceeds with this closure.
            AspectListener.aspectOf().onClickListener((new ClockAdapterRowClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final   void onClickBody(ClockAdapterRowClickListener thiz, View v, JoinPoint joinPoint) {
        if (thiz.adapter.listener!=null){
            // Sends the position fixed at construction; nothing happens when the adapter has no
            // listener.
            thiz.adapter.listener.onItemClick(thiz.position);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave onClick undeclared; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ClockAdapter.java",ClockAdapterRowClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalvovik.android.device.adapter.ClockAdapterRowClickListener","android.view.View","view","","void"),642);
    }

    static {
        initStaticParts();
    }
}
