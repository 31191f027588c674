package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomUIActivity$1$AjcClosure1
  extends AroundClosure
{
  public CustomUIActivity$1$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // The state array holds the listener, the view and the join point, in the order onClick packs
    // them.
    Object[] arrayOfObject = this.state;
    // Runs the original click body, which finishes the activity.
    CustomUIActivity$1.onClick_aroundBody0((CustomUIActivity$1)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
