package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityWeightSureListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityWeightSureListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Casts assume onClick stored listener, view and join point in that order.
		UserProfileActivityWeightSureListener.onClickBody((UserProfileActivityWeightSureListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
