/*
 * Closure for the measure screen's back click: run ignores its argument and unpacks the stored
 * listener, view and join point to call onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MeasureSettingActivityBackListener$AjcClosure1 extends AroundClosure {
    public MeasureSettingActivityBackListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MeasureSettingActivityBackListener.onClickBody((MeasureSettingActivityBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
