package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the toolbar click body with the state packed in ScanDeviceActivity$2.onClick, in the order
 * listener, view, join point.
 */
public class ScanDeviceActivity$2$ClickClosure extends AroundClosure {
    public ScanDeviceActivity$2$ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ScanDeviceActivity$2.onClickBody((ScanDeviceActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
