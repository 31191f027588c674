/*
 * Closure for a click on StepActivity's dialog root; AspectListener's advice reaches onClickAround
 * through run, which reads the listener, view and join point from state.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepActivityDialogRootListener$AjcClosure1 extends AroundClosure {
    public StepActivityDialogRootListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        StepActivityDialogRootListener.onClickAround((StepActivityDialogRootListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
