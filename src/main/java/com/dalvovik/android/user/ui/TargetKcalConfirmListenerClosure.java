/*
 * Proceeds with a TargetKcalConfirmListener click: run ignores its args, passes the stored
 * listener, view and join point to onClickBody and returns null.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TargetKcalConfirmListenerClosure extends AroundClosure {
    public TargetKcalConfirmListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TargetKcalConfirmListener.onClickBody((TargetKcalConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
