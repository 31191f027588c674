/*
 * Holds the height dialog's root-view click body until the aspect's advice proceeds. run then
 * passes the listener, view and join point stored by onClick to onClickBody and returns null.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityHeightDialogRootListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityHeightDialogRootListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// State indexes must match onClick's array: listener, view, join point.
		UserProfileActivityHeightDialogRootListener.onClickBody((UserProfileActivityHeightDialogRootListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
