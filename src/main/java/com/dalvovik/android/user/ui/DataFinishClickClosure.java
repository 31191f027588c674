/*
 * AroundClosure whose run finishes the medal-data screen by handing its stored listener, view and
 * join point to DataFinishClickListener.finishActivity.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFinishClickClosure extends AroundClosure {
  public DataFinishClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    DataFinishClickListener.finishActivity((DataFinishClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
