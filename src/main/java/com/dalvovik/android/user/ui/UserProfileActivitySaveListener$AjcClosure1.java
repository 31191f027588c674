package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: run() executes the click body only when the aspect's advice proceeds.
 */
public class UserProfileActivitySaveListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivitySaveListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The args parameter is ignored; state indexes must match the array built in onClick.
		UserProfileActivitySaveListener.onClickBody((UserProfileActivitySaveListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
