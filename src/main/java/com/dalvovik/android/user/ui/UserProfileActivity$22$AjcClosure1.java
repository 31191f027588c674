/*
 * Lets AspectJ around advice resume a click listener's body, replaying the arguments captured at
 * construction when run is called.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivity$22$AjcClosure1 extends AroundClosure {
	public UserProfileActivity$22$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Reads the constructor's stored array, not run's args: listener, clicked view, then join
		// point.
		UserProfileActivity$22.onClickBody((UserProfileActivity$22)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
