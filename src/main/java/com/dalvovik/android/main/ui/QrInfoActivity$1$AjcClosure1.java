package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the toolbar click body when the advice proceeds; state holds listener, view, join point in
 * that order.
 */
public class QrInfoActivity$1$AjcClosure1 extends AroundClosure {
  public QrInfoActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;

    // The indices must match the array built in QrInfoActivity$1.onClick.
    QrInfoActivity$1.onClick_aroundBody0((QrInfoActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
