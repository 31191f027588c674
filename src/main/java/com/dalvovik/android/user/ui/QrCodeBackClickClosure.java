/*
 * Carries a QR back-click listener, the clicked view and the join point into AspectJ around
 * advice. When the advice calls run, run unpacks them from state in that order and runs the click
 * body, returning null because onClick returns void.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QrCodeBackClickClosure extends AroundClosure {
	public QrCodeBackClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		QrCodeBackClickListener listener = (QrCodeBackClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		QrCodeBackClickListener.onClickBody(listener, view, joinPoint);
		return null;
	}
}
