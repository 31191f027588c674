/*
 * When AspectListener proceeds, this closure casts its state back to the background listener, view
 * and join point and runs StartDialogBackgroundListener.handleClick.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartDialogBackgroundListenerClosure extends AroundClosure {

	public StartDialogBackgroundListenerClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		StartDialogBackgroundListener.handleClick((StartDialogBackgroundListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		// Null is returned because handleClick is void.
		return null;
	}

}
