/*
 * run() unpacks the state array built in ContractEditNavigationListener.onClick as listener, view
 * and join point, and calls onClickBody; its own args parameter is not used.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContractEditNavigationOnClickClosure extends AroundClosure {
public ContractEditNavigationOnClickClosure(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
ContractEditNavigationListener.onClickBody((ContractEditNavigationListener)state[0], (View)state[1], (JoinPoint)state[2]);
return null;
}
}
