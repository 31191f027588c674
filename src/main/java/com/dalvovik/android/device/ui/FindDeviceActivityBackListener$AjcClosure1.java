package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindDeviceActivityBackListener$AjcClosure1 extends AroundClosure {
  public FindDeviceActivityBackListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The index order must match the array built in FindDeviceActivityBackListener.onClick: listener, view,
    // join point.
    FindDeviceActivityBackListener.onClickAroundBody(((FindDeviceActivityBackListener)state[0]), ((View)state[1]), (JoinPoint)state[2]);
    return null;
  }
}
