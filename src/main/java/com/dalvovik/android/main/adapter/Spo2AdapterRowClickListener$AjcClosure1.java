/*
 * Closure that AspectListener gets for an Spo2Adapter row click; run unpacks the three stored
 * values in constructor order and calls onClickBody.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Spo2AdapterRowClickListener$AjcClosure1 extends AroundClosure {
  public Spo2AdapterRowClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Spo2AdapterRowClickListener.onClickBody((Spo2AdapterRowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
