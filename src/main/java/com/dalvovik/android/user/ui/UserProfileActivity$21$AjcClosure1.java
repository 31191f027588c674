package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivity$21$AjcClosure1 extends AroundClosure {
	public UserProfileActivity$21$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casts assume onClick stored listener, view and join point in that order.
		UserProfileActivity$21.onClickBody((UserProfileActivity$21)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
