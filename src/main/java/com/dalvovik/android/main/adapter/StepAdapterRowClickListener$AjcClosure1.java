/*
 * Closure through which the aspect proceeds with a step row click.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepAdapterRowClickListener$AjcClosure1 extends AroundClosure {
    public StepAdapterRowClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks the state in the order onClick stored it: listener, view, join point.
        StepAdapterRowClickListener.onClickBody((StepAdapterRowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
