/*
 * Carries a back-click listener, the clicked view and the click's join point into AspectJ around
 * advice. When the advice calls run, run unpacks the three in that order from state and runs the
 * real click body. It returns null because onClick returns void.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MedalInfoBackClickClosure extends AroundClosure {
	public MedalInfoBackClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		MedalInfoBackClickListener listener = (MedalInfoBackClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		MedalInfoBackClickListener.onClickBody(listener, view, joinPoint);
		return null;
	}
}
