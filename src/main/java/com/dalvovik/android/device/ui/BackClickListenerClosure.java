/*
 * When the advice proceeds, this closure casts its stored state back to listener, view and join
 * point and calls BackClickListener.handleClick.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickListenerClosure extends AroundClosure {

	public BackClickListenerClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The run arguments are ignored, and null is returned because handleClick is void.
		BackClickListener.handleClick((BackClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
