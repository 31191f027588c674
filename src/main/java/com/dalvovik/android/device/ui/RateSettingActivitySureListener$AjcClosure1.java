/*
 * Closure for the rate dialog's confirm click: run ignores its argument and unpacks state as
 * listener, view and join point to invoke onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RateSettingActivitySureListener$AjcClosure1 extends AroundClosure {
    public RateSettingActivitySureListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RateSettingActivitySureListener.onClickBody((RateSettingActivitySureListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
