/*
 * Closure for the cancel listener's click: run disregards its argument and unpacks state[0],
 * state[1] and state[2] as listener, view and join point to call onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LightTimeSettingActivityCancelListener$AjcClosure1 extends AroundClosure {
    public LightTimeSettingActivityCancelListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        LightTimeSettingActivityCancelListener.onClickBody((LightTimeSettingActivityCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
