/*
 * Carries a DayClickListener, the clicked View and a JoinPoint in its state array; run casts them
 * in that order and calls DayClickListener.handleClick, returning null.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DayClickClosure extends AroundClosure { public DayClickClosure (Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; DayClickListener.handleClick((DayClickListener) state[0],(View)state[1],(JoinPoint) state[2]);return null; }}
