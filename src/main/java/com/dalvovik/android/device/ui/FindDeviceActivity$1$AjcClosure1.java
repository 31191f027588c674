package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindDeviceActivity$1$AjcClosure1 extends AroundClosure {
  public FindDeviceActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The index order must match the array built in FindDeviceActivity$1.onClick: listener, view,
    // join point.
    Object[] state = this.state;
    FindDeviceActivity$1.onClickAroundBody(((FindDeviceActivity$1)state[0]), ((View)state[1]), (JoinPoint)state[2]);
    return null;
  }
}
