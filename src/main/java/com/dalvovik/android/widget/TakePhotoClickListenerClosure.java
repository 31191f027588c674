package com.dalvovik.android.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the click body of TakePhotoClickListener
public class TakePhotoClickListenerClosure extends AroundClosure {
	
	public TakePhotoClickListenerClosure(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		// Ignores args and calls onClickBody with the listener, view and join point held in state,
		// in that order.
		TakePhotoClickListener.onClickBody((TakePhotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
		}
}
