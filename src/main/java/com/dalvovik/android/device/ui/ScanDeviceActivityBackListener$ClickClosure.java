package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the toolbar click body with the state packed in ScanDeviceActivityBackListener.onClick, in the order
 * listener, view, join point.
 */
public class ScanDeviceActivityBackListener$ClickClosure extends AroundClosure {
    public ScanDeviceActivityBackListener$ClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ScanDeviceActivityBackListener.onClickBody((ScanDeviceActivityBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
