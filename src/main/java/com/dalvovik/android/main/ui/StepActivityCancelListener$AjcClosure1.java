/*
 * Closure for the StepActivity cancel click, given to AspectListener; run forwards the stored
 * three values to onClickAround.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepActivityCancelListener$AjcClosure1 extends AroundClosure {
    public StepActivityCancelListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        StepActivityCancelListener.onClickAround((StepActivityCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
