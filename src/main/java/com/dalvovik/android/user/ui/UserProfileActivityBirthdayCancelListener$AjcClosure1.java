package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityBirthdayCancelListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityBirthdayCancelListener$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Ignores args and reads stored state in the order this, view, join point.
	 */
	public Object run(Object[] args) {
		UserProfileActivityBirthdayCancelListener.onClickBody((UserProfileActivityBirthdayCancelListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
