/*
 * Lets the aspect's around advice run OverlayClickListener.handleClick. run reads the listener,
 * view and join point from state at indexes 0, 1 and 2, ignoring args, so that order must match
 * the array built in onClick.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OverlayClickListenerAjcClosure1 extends AroundClosure {
    public OverlayClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        OverlayClickListener.handleClick((OverlayClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
