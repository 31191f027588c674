/*
 * Around-closure that carries the listener, view and join point from TipDismissListener.onClick
 * and, when the advice runs it, calls onClickBody with them and returns null.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipDismissListenerClosure extends AroundClosure {
    public TipDismissListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        TipDismissListener.onClickBody((TipDismissListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
