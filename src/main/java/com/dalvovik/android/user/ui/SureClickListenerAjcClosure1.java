/*
 * Lets the aspect's around advice run SureClickListener.handleClick. run reads the listener, view
 * and join point from state at indexes 0, 1 and 2, and ignores args.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickListenerAjcClosure1 extends AroundClosure {
    public SureClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SureClickListener.handleClick((SureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
