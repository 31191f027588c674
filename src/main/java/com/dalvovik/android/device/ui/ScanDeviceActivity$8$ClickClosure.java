package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the tip dialog click body with the state packed in ScanDeviceActivity$8.onClick, in the
 * order listener, view, join point.
 */
public class ScanDeviceActivity$8$ClickClosure extends AroundClosure {
    public ScanDeviceActivity$8$ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ScanDeviceActivity$8.onClickBody((ScanDeviceActivity$8) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
