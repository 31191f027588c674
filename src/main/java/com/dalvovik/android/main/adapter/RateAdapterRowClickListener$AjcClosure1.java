/*
 * Closure handed to AspectListener for a RateAdapter row click; when the advice proceeds, run
 * reads the listener, view and join point from state and calls onClickAround.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RateAdapterRowClickListener$AjcClosure1 extends AroundClosure {
    public RateAdapterRowClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RateAdapterRowClickListener.onClickAround((RateAdapterRowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
