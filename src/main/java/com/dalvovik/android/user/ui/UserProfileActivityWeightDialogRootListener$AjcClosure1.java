/*
 * Holds the weight dialog's root-view click body until the aspect's advice proceeds. run then
 * passes the listener, view and join point saved by onClick to onClickBody and returns null.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileActivityWeightDialogRootListener$AjcClosure1 extends AroundClosure {
	public UserProfileActivityWeightDialogRootListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The order must match onClick's state array: listener, view, join point.
		UserProfileActivityWeightDialogRootListener.onClickBody((UserProfileActivityWeightDialogRootListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
