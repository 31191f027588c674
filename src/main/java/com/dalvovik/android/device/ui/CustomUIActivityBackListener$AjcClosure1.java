/*
 * Holds the array that CustomUIActivityBackListener.onClick builds, in the order listener, view,
 * join point, and calls onClickBody with them from the saved state when AspectListener's advice
 * proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomUIActivityBackListener$AjcClosure1
  extends AroundClosure
{
  public CustomUIActivityBackListener$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] arrayOfObject = this.state;
    CustomUIActivityBackListener.onClickBody((CustomUIActivityBackListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
