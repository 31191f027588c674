/*
 * Closure for the dialog-root click: run ignores the array it is given and uses the stored state,
 * cast in the order listener, view, join point, to call onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LightTimeSettingActivityDialogRootListener$AjcClosure1 extends AroundClosure {
    public LightTimeSettingActivityDialogRootListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        LightTimeSettingActivityDialogRootListener.onClickBody((LightTimeSettingActivityDialogRootListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
