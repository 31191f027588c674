package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityHeightCancelListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityHeightCancelListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Reads stored state, not args, in the order listener, view, join point.
		UserProfileActivityHeightCancelListener.onClickBody((UserProfileActivityHeightCancelListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
