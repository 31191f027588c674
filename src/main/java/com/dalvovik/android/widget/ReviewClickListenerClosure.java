/*
 * Lets the aspect advice run the review click: run ignores its arguments, unpacks the listener,
 * view and join point from state by position, and calls handleClick.
 */
package com.dalvovik.android.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the click body of ReviewClickListener
public class ReviewClickListenerClosure extends AroundClosure {
	
	public ReviewClickListenerClosure(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		ReviewClickListener.handleClick((ReviewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
		}
}
