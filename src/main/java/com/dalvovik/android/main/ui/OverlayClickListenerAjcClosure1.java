/*
 * Wraps an OverlayClickListener click for AspectListener: the constructor's array becomes the
 * closure state, which run passes in order to OverlayClickListener.onClickBody before returning
 * null.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OverlayClickListenerAjcClosure1 extends AroundClosure {

    public OverlayClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        OverlayClickListener.onClickBody((OverlayClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
