/*
 * Holds the weight cancel click until the aspect's advice proceeds. run then hands the listener,
 * view and join point stored by onClick to onClickBody and returns null.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityWeightCancelListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityWeightCancelListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Reads stored state rather than args: listener, view, join point.
		UserProfileActivityWeightCancelListener.onClickBody((UserProfileActivityWeightCancelListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
