/*
 * Wraps a RateDataNavigationListener, the clicked View and a JoinPoint in its state array. When
 * run is called, it unpacks them in that order and calls handleClick, always returning null.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RateDataNavigationClosure extends AroundClosure {
    public RateDataNavigationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        RateDataNavigationListener.handleClick(
                (RateDataNavigationListener) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
