package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityHeightSureListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityHeightSureListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Casts rely on onClick building state as listener, view, join point.
		UserProfileActivityHeightSureListener.onClickBody((UserProfileActivityHeightSureListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
