/*
 * Wraps the back listener, view and join point for AspectListener; run ignores its args parameter
 * and reads the array given to the constructor, which AroundClosure keeps in state.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QrInfoActivityBackListener$AjcClosure1 extends AroundClosure {
  public QrInfoActivityBackListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {

    // The indices must match the array built in QrInfoActivityBackListener.onClick.
    QrInfoActivityBackListener.onClickBody((QrInfoActivityBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
