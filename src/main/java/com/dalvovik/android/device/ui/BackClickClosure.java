/*
 * Carries a back-navigation click into around-advice, keeping the listener, view and join point in
 * the state array it was built with.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored. state[0], state[1] and state[2] must hold a
        // BackClickListener, a View and a JoinPoint in that order, or the casts fail.
        BackClickListener.handleClick((BackClickListener) state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
