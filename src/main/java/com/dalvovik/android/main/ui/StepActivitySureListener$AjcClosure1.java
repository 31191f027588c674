/*
 * Closure for StepActivity's confirm click; run hands the stored listener, view and join point, in
 * constructor order, to onClickAround.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepActivitySureListener$AjcClosure1 extends AroundClosure {
    public StepActivitySureListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        StepActivitySureListener.onClickAround((StepActivitySureListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
