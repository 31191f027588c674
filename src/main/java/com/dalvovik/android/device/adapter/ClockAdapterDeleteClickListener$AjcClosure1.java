/*
 * Holds the array that ClockAdapterDeleteClickListener.onClick builds, in the order listener,
 * view, join point, and passes those three to onClickBody when AspectListener's advice proceeds
 * through it.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClockAdapterDeleteClickListener$AjcClosure1 extends AroundClosure {
  public ClockAdapterDeleteClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ClockAdapterDeleteClickListener.onClickBody((ClockAdapterDeleteClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
    return null;
  }
}
