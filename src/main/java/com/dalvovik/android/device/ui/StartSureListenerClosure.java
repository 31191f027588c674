/*
 * When the advice proceeds, this closure unpacks its stored state and runs
 * StartSureListener.handleClick, ignoring the arguments passed to run.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartSureListenerClosure extends AroundClosure {

	public StartSureListenerClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		StartSureListener.handleClick((StartSureListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
