package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that runs the dialog root-view handler's body once the aspect proceeds.
 */
public class LightTimeSettingActivity$2$AjcClosure1 extends AroundClosure {
    public LightTimeSettingActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match the array packed in onClick.
        LightTimeSettingActivity$2.onClickBody((LightTimeSettingActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
