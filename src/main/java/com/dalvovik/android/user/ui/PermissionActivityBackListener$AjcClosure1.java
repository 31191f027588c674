/*
 * Closure that carries one back click and, when around advice proceeds, hands it to
 * PermissionActivityBackListener.onClickAround.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionActivityBackListener$AjcClosure1 extends AroundClosure {
public PermissionActivityBackListener$AjcClosure1(Object[] args) {
super(args);
}

/**
 * Reads the captured state, not args, in the order listener, view, join point that onClick builds.
 */
public Object run(Object[] args) {
PermissionActivityBackListener.onClickAround((PermissionActivityBackListener)state[0],(View)state[1],(JoinPoint)state[2]);
return null;
}
}
