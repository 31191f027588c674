/*
 * Lets the click aspect run the dismiss action. run ignores its args, passes state[0], state[1]
 * and state[2] (the listener, view and join point) to DismissClickListener.onClickBody, and
 * returns null.
 */
package com.dalvovik.android.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickClosure extends AroundClosure {

    public DismissClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DismissClickListener.onClickBody((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
