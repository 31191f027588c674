/*
 * Packs a ClockSettingBackListener click for the aspect: run unpacks state as listener, view and
 * join point, then calls onClickBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClockSettingBackListener$AjcClosure1 extends AroundClosure {
  public ClockSettingBackListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ClockSettingBackListener.onClickBody((ClockSettingBackListener)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
