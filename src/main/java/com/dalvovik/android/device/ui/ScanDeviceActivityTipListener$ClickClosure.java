package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the tip dialog click body with the state packed in ScanDeviceActivityTipListener.onClick, in the
 * order listener, view, join point.
 */
public class ScanDeviceActivityTipListener$ClickClosure extends AroundClosure {
    public ScanDeviceActivityTipListener$ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ScanDeviceActivityTipListener.onClickBody((ScanDeviceActivityTipListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
