package com.dalvovik.android.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the click body of DismissClickListener
public class DismissClickListenerClosure extends AroundClosure {
	public DismissClickListenerClosure(Object[] state) {
		super(state);
	}
	
	/**
	 * Ignores args and calls onClickBody with the listener, view and join point held in state, in
	 * that order.
	 */
	@Override
	public Object run(Object[] args) {
		DismissClickListener.onClickBody((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
		}
}
