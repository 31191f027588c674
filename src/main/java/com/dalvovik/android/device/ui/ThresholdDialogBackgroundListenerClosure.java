/*
 * When AspectListener proceeds, this closure casts its state to the background listener, view and
 * join point and runs ThresholdDialogBackgroundListener.handleClick, then returns null.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThresholdDialogBackgroundListenerClosure extends AroundClosure {

	public ThresholdDialogBackgroundListenerClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ThresholdDialogBackgroundListener.handleClick((ThresholdDialogBackgroundListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
