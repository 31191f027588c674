/*
 * Wraps one click on the medal dialog's back control as an AspectJ around-closure, so that
 * AspectListener's advice can run the dialog's dismiss by running this closure.
 */
package com.dalvovik.android.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MedalDialogBackListener$AjcClosure1 extends AroundClosure {
    public MedalDialogBackListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The arguments come from the array handed to the constructor (held in state), not from the
     * args parameter.
     */
    @Override
    public Object run(Object[] args) {
        // The indices must match the array order built in MedalDialogBackListener.onClick.
        MedalDialogBackListener.dismissOnClick((MedalDialogBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
