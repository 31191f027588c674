/*
 * Carries an ItemClickListener, the clicked View and a JoinPoint in its state array; run casts
 * them in that order and calls ItemClickListener.handleClick, returning null.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure { public ItemClickClosure (Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; ItemClickListener.handleClick((ItemClickListener) state[0],(View)state[1],(JoinPoint) state[2]);return null; }}
