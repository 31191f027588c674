/*
 * When the advice proceeds, this closure casts its state back to listener, view and join point and
 * calls ThresholdCancelListener.handleClick.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThresholdCancelListenerClosure extends AroundClosure {

	public ThresholdCancelListenerClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ThresholdCancelListener.handleClick((ThresholdCancelListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
