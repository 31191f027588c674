/*
 * Handles a tap on a ContractAdapter2 row. onClick makes a join point from the static part built
 * once at class load, puts it with the listener and the view into a closure, and passes that
 * closure to AspectListener's onClickListener advice. The closure's run calls onClickBody, which
 * hands the row position given at construction to the adapter's listener as an item click.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContractAdapter2RowClickListener implements View.OnClickListener {
/**
 * The static block below fills this in; it must stay after this declaration, or the null
 * initializer would wipe the value it sets.
 */
private static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticParts();
    }

private static void initStaticParts() {
    Factory factory = new Factory("ContractAdapter2.java", ContractAdapter2RowClickListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.adapter.ContractAdapter2RowClickListener", "android.view.View", "view", "", "void"), 64);
}
    final ContractAdapter2 outer;
    final int position;

    ContractAdapter2RowClickListener(final ContractAdapter2 outer, final int i) {
        this.outer = outer;
        this.position = i;
    }

    // the click is handed to AspectListener, which runs onClickBody through the closure
    @Override
    public void onClick(final View v) {
        JoinPoint pjp = null;
        try {
            pjp = Factory.makeJP(staticPart, this, this, v);

            AspectListener aspectObject = AspectListener.aspectOf();


            Object[] args={this,v,pjp};
            aspectObject.onClickListener(new ContractAdapter2RowClickListener$AjcClosure1(args).
                    linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Here outer is the listener and outer.outer the adapter; nothing happens when the adapter has
     * no listener.
     */
    static final void onClickBody(final ContractAdapter2RowClickListener outer, final View v, final JoinPoint pjp) {
        if (outer.outer.listener != null) {
            outer.outer.listener.onItemClick(outer.position);
        }
    }
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // T is taken as RuntimeException at the call site, so checked throwables from the
            // advice pass on undeclared; this never returns normally.
            throw (T) throwable;
        }
}
