package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityBirthdaySureListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityBirthdaySureListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Casts depend on the state order set in onClick: listener, view, join point.
		UserProfileActivityBirthdaySureListener.onClickBody((UserProfileActivityBirthdaySureListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
