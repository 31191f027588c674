/*
 * When the advice proceeds, this closure unpacks listener, view and join point from its state
 * array and calls EndCancelListener.handleClick.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EndCancelListenerClosure extends AroundClosure {

	public EndCancelListenerClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		EndCancelListener.handleClick((EndCancelListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
