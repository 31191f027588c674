/*
 * Closure for the confirm click: run ignores its parameter and casts the stored state back to
 * listener, view and join point to invoke onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LightTimeSettingActivitySureListener$AjcClosure1 extends AroundClosure {
    public LightTimeSettingActivitySureListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        LightTimeSettingActivitySureListener.onClickBody((LightTimeSettingActivitySureListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
