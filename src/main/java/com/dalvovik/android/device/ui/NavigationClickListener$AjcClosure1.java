/*
 * Runs NavigationClickListener.onClickBody as an AspectJ around-closure, passing the listener, the
 * clicked view and the join point from the stored state array in that order.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigationClickListener$AjcClosure1 extends AroundClosure {
  public NavigationClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    NavigationClickListener.onClickBody((NavigationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
