/*
 * Closure that the around advice proceeds into: run ignores its own parameter and casts state back
 * to listener, view and join point before calling onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LightTimeSettingActivityBackListener$AjcClosure1 extends AroundClosure {
    public LightTimeSettingActivityBackListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        LightTimeSettingActivityBackListener.onClickBody((LightTimeSettingActivityBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
